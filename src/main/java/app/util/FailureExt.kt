package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.datasource.remote.RemoteResult
import id.tada.partner.R

/** The server's message for an API failure, the generic one otherwise. */
internal fun RemoteResult.Failure.messageOf(activity: Activity): String =
    (this as? RemoteResult.Failure.ApiFailure)?.response?.message
        ?: activity.getString(R.string.message_something_went_wrong)

/**
 * Shows the failure in a dialog. A given message replaces the failure's own; onDismiss runs when
 * the dialog closes.
 */
fun handleFailure(activity: Activity, failure: RemoteResult.Failure, message: String?, onDismiss: (() -> Unit)?) {
    AlertDialog.Builder(activity)
        .setMessage(message ?: failure.messageOf(activity))
        .setPositiveButton(R.string.ok, null)
        .setOnDismissListener { onDismiss?.invoke() }
        .show()
}
