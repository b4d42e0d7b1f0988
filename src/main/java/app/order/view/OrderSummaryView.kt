/*
 * Displays an order's price summary (subtotal, admin and shipping fees, total and voucher
 * details), each written into a child view of the inflated summary layout. Amount setters prefix
 * currencyDisplay and trim the result, and optional fields hide their view when the value is null
 * or blank. Formatting happens only at set time, so currencyDisplay must be assigned before the
 * amounts.
 */
package app.order.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import id.tada.partner.R
import kotlinx.android.synthetic.main.content_order_summary.view.*

class OrderSummaryView@JvmOverloads constructor(
        context : Context
): ConstraintLayout(context) {
    // Prefix for every amount; changing it later does not reformat amounts already set. With
    // currencyDisplay USD and value 12.000 an amount reads "USD 12.000", and trim drops the
    // leading space when the prefix is blank.
    var currencyDisplay: String =""
    init {
        LayoutInflater.from(context).inflate(R.layout.content_order_summary, this, true)
    }

    var totalBeforeTax : String? = null
        set(value) {
            field = value
            // A null or blank value leaves the previously shown subtotal in place while still
            // storing the new value.
            if (!value.isNullOrBlank()) tvTotalShopping.amount = "$currencyDisplay $value".trim()
        }

    var adminFee: String
        get() = tvAdminFee.amount
        set(value) {
            tvAdminFee.amount = "$currencyDisplay $value".trim()
        }

    var shippingFee: String
        get() = tvShippingFee.amount
        set(value) {
            // A blank fee hides the row and clears its amount instead of showing a bare currency
            // prefix.
            if (value.isBlank()) {
                tvShippingFee.visibility = View.GONE
                tvShippingFee.amount = ""
            } else {
                tvShippingFee.visibility = View.VISIBLE
                tvShippingFee.amount = "$currencyDisplay $value".trim()
            }
        }

    var totalPrice: String
        get() = tvTotalAmount.text.toString()
        set(value) {
            tvTotalAmount.text = "$currencyDisplay $value".trim()
        }

    var voucherCode: String?
        get() = textViewLabelVoucherCode.text.toString()
        set(value) {
            if (value.isNullOrEmpty()) {
                textViewLabelVoucherCode.visibility = View.GONE
            } else {
                textViewLabelVoucherCode.visibility = View.VISIBLE
                // The code is parsed as HTML in legacy mode, so any markup in it is rendered
                // rather than shown literally.
                textViewLabelVoucherCode.text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }

    var voucherName: String?
        get() = textViewLabelVoucherDetail.text.toString()
        set(value) {
            if (value.isNullOrEmpty()) {
                textViewLabelVoucherDetail.visibility = View.GONE
            } else {
                textViewLabelVoucherDetail.visibility = View.VISIBLE
                textViewLabelVoucherDetail.text = value
            }
        }

    var voucherDiscount: String?
        get() = textViewAmountVoucher.text.toString()
        set(value) {
            if (value.isNullOrEmpty()) {
                layoutVoucherSummary.visibility = View.GONE
            } else {
                layoutVoucherSummary.visibility = View.VISIBLE
                // Shown as a deduction: with currencyDisplay USD and value 5.000 it reads "- USD
                // 5.000"; null or empty hides the whole voucher summary block.
                textViewAmountVoucher.text = "- $currencyDisplay $value".trim()
            }
        }
}
