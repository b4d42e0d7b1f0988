/*
 * Shared stateless callback that dismisses whichever DialogFragment it is handed.
 */
package app.redeem.amount.callbacks

import androidx.fragment.app.DialogFragment

object DismissDialogFunction : (DialogFragment) -> Unit {
    override fun invoke(dialogFragment: DialogFragment) {
        dialogFragment.dismiss()
    }
}
