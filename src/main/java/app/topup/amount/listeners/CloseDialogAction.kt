/*
 * A stateless, shared callback that dismisses whichever dialog fragment it receives.
 */
package app.topup.amount.listeners

import androidx.fragment.app.DialogFragment

object CloseDialogAction : (DialogFragment) -> Unit {
    override fun invoke(confirmationDialog: DialogFragment) {
        confirmationDialog.dismiss()
    }
}
