package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.getErrorMessage
import id.tada.partner.R

/**
 * Shows the failure in a dialog. A given message replaces the failure's own; onDismiss runs when
 * the dialog closes.
 */
fun handleFailure(activity: Activity, failure: RemoteResult.Failure, message: String?, onDismiss: (() -> Unit)?) {
    AlertDialog.Builder(activity)
        .setMessage(message ?: failure.getErrorMessage() ?: activity.getString(R.string.message_something_went_wrong))
        .setPositiveButton(R.string.ok, null)
        .setOnDismissListener { onDismiss?.invoke() }
        .show()
}
