/*
 * Validates the transaction amount as it is typed. Each change is parsed with
 * CurrencyTextWatcher.parseAmount and published to the fragment's transactionAmount. It is then
 * compared with minTransactionAmount to set or clear the error on the amount input layout.
 */
package app.ui.redeem.voucher

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailExtraSalesFragment
import app.shared.CurrencyTextWatcher
import app.util.formatCurrency
import id.tada.partner.R

internal class TransactionAmountWatcher(
    private val viewModel: VoucherDetailExtraSalesFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val amount = CurrencyTextWatcher.parseAmount(
            s.toString(),
            viewModel.isNonIdCurrency
        )
        // The amount is published before validation, so it updates even when it is below the
        // minimum.
        viewModel.viewModel.transactionAmount.value = amount

        if (amount < viewModel.viewModel.minTransactionAmount) {
            // The message fills the template with the currency symbol, a space, and the minimum
            // formatted with the fragment's decimal symbols.
            val error = String.format(
                viewModel.getString(R.string.template_error_min_transaction),
                "${viewModel.currencySymbol} ${viewModel.viewModel.minTransactionAmount.formatCurrency(
                    decimalFormatSymbol = viewModel.decimalFormatSymbols
                )}"
            )

            // The error is assigned only when the message differs, so input that stays below the
            // minimum keeps the same error.
            if (viewModel.requireView().findViewById<TextInputLayout>(R.id.textInputTransactionAmount).error != error) {
                viewModel.requireView()
                    .findViewById<TextInputLayout>(R.id.textInputTransactionAmount).error =
                    error
            }
        } else {
            viewModel.requireView()
                .findViewById<TextInputLayout>(R.id.textInputTransactionAmount).error = null
        }
    }
}
