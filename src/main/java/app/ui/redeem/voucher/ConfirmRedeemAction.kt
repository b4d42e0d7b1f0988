/*
 * Confirm handler for the extra-sales redeem dialog. It reads the bill number and the parsed
 * transaction amount from the fragment's inputs, then subtracts the voucher discount. The
 * resulting bill goes to redeemVoucher, and VoucherExtraSalesObserver handles the result. The
 * dialog is dismissed in every case, even when no voucher code is set.
 */
package app.ui.redeem.voucher

import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailExtraSalesFragment
import app.model.DiscountType as EgiftType
import app.shared.CurrencyTextWatcher
import id.tada.partner.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

internal class ConfirmRedeemAction(
    private val viewModel: VoucherDetailExtraSalesFragment
) : Function1<DialogFragment, Unit> {

    override fun invoke(dialog: DialogFragment) {
        val billNumber = viewModel
            .requireView()
            .findViewById<TextInputLayout>(R.id.textInputBillNumber)
            .editText
            ?.text
            .toString()

        val transactionAmount = CurrencyTextWatcher.parseAmount(
            viewModel
                .requireView()
                .findViewById<TextInputLayout>(R.id.textInputTransactionAmount)
                .editText
                ?.text
                .toString(),
            viewModel.isNonIdCurrency
        )

        val egiftDetail = viewModel.viewModel.egiftDetail.value
        var discount = 0.0

        // Voucher discount, capped at the maximum discount when one is set
        egiftDetail?.egiftMaster?.let {
            discount = when (it.egiftType) {
                EgiftType.VALUE -> it.amount
                // A percentage voucher treats its amount as a percent of the transaction, so 10 on
                // 50000 gives 5000; a null amount falls back to 0.0.
                EgiftType.PERCENTAGE_DISCOUNT -> it.amount?.let { value ->
                    value / 100 * transactionAmount
                }
                else -> 0.0
            } ?: 0.0

            // A maxDiscount of zero or less means no cap; with a cap of 3000, the 5000 above
            // becomes 3000.
            if (viewModel.viewModel.maxDiscount > 0 && discount > viewModel.viewModel.maxDiscount)
                discount = viewModel.viewModel.maxDiscount
        }

        var bill = transactionAmount - discount

        // The bill never goes below zero, so a 25000 value voucher on a 20000 transaction yields
        // 0.0.
        if ((transactionAmount - discount) < 0) bill = 0.0

        viewModel.voucherCode?.let {
            val dfs = DecimalFormatSymbols()
            dfs.decimalSeparator = '.'
            dfs.groupingSeparator = ','

            viewModel.viewModel
                .redeemVoucher(
                    voucherCode = it,
                    billNumber = billNumber,
                    billAmount = DecimalFormat("0.########").let { format ->
                        format.decimalFormatSymbols = dfs
                        format.format(bill)
                    }
                )
                .observe(viewModel.viewLifecycleOwner, VoucherExtraSalesObserver(viewModel))
        }
        dialog.dismiss()
    }
}
