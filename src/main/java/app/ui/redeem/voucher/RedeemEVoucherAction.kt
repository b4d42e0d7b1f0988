/*
 * Confirm handler for the plain e-voucher redeem. When a voucher code is set, it logs an analytics
 * view and redeems with an empty bill number and a null amount, and VoucherDetailObserver handles
 * the result. The dialog is dismissed regardless.
 */
package app.ui.redeem.voucher

import androidx.fragment.app.DialogFragment
import app.shared.AnalyticManager
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailFragment

internal class RedeemEVoucherAction(
    private val viewModel: VoucherDetailFragment
) : Function1<DialogFragment, Unit> {

    override fun invoke(dialog: DialogFragment) {
        viewModel.voucherCode?.let {
            AnalyticManager.instance
                .logView(null, "redeem_e_voucher")

            viewModel.viewModel
                .redeemVoucher(
                    voucherCode = it,
                    billNumber = "",
                    billAmount = null
                )
                .observe(viewModel.viewLifecycleOwner, VoucherDetailObserver(viewModel))
        }
        dialog.dismiss()
    }
}
