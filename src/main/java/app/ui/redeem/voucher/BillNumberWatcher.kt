/*
 * Validates the bill number field as the user types. While the text is blank, the bill number
 * input layout shows a required-field error. Once any non-blank character is present, the error is
 * cleared.
 */
package app.ui.redeem.voucher

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.ui.redeem.voucher.VoucherDetailExtraSalesFragment
import id.tada.partner.R

internal class BillNumberWatcher(
    private val viewModel: VoucherDetailExtraSalesFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable?) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s.toString().isBlank()) {
            val error = viewModel.getString(R.string.message_error_bill_number_required)
            // The error is assigned only when the shown message differs, so repeated blank
            // keystrokes leave the existing message untouched.
            if (viewModel.requireView().findViewById<TextInputLayout>(R.id.textInputBillNumber).error != error) {
                viewModel.requireView()
                    .findViewById<TextInputLayout>(R.id.textInputBillNumber).error =
                    error
            }
        } else {
            viewModel.requireView()
                .findViewById<TextInputLayout>(R.id.textInputBillNumber).error = null
        }
    }
}
