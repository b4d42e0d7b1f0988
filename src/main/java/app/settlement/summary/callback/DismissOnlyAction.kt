/*
 * Dialog action that only dismisses, and @JvmField exposes it to Java as a field.
 */
package app.settlement.summary.callback

import androidx.fragment.app.DialogFragment

@JvmField
val DismissOnlyAction: (DialogFragment) -> Unit = { dialog ->
    dialog.dismiss()
}
