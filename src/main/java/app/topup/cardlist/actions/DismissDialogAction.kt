/*
 * A stateless callback that closes the confirmation dialog it receives.
 */
package app.topup.cardlist.actions

import androidx.fragment.app.DialogFragment

object DismissDialogAction : (DialogFragment) -> Unit {
    override fun invoke(confirmationDialog: DialogFragment) {
        confirmationDialog.dismiss()
    }
}
