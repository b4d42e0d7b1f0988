/*
 * Calls pelteRix on the fragment with the stored voucher code and amount, without a pin, and then
 * dismisses the dialog.
 */
package app.pelterix.detail

import androidx.fragment.app.DialogFragment
import com.eldarel.partner.ui.pelterix.detail.PelteRixDetailFragment

class ErrorDialogDismissAction(
    private val fragment: PelteRixDetailFragment,
    private val voucherCode: String,
    private val amount: Int
) : (DialogFragment) -> Unit {

    override fun invoke(dialog: DialogFragment) {
        fragment.pelteRix(voucherCode, amount)
        dialog.dismiss()
    }
}
