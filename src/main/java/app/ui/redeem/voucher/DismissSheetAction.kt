/*
 * Sheet action that only dismisses the dialog fragment passed in.
 */
package app.ui.redeem.voucher

import androidx.fragment.app.DialogFragment

internal object DismissSheetAction : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
