package app.settlement.summary.callback

import androidx.fragment.app.DialogFragment as c

/**
 * Exposed as a static field for Java callers. It calls only the dialog's k() and starts no
 * settlement.
 */
@JvmField
val DismissOnlyAction: (c) -> Unit = { dialog ->
    dialog.dismiss()
}
