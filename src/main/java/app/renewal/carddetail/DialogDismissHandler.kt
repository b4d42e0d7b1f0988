/*
 * Shared stateless handler that dismisses whatever DialogFragment it receives.
 */
package app.renewal.carddetail

import androidx.fragment.app.DialogFragment

object DialogDismissHandler : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
