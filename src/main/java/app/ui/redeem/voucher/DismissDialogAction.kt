/*
 * Dialog action that only dismisses the dialog it receives.
 */
package app.ui.redeem.voucher

import androidx.fragment.app.DialogFragment

internal object DismissDialogAction : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
