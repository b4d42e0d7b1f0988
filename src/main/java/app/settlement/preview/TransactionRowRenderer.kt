/*
 * Appends each remaining settlement detail from an iterator as a table row in the card's
 * lytTrxList. Each invoke takes one detail, inflates a row, fills in its type, bold count and
 * total, adds the row, then calls itself while items remain, so one call uses up the whole
 * iterator.
 */
package app.settlement.preview

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.model.DiscountType
import app.settlement.summary.Detail as SettlementDetail

import app.util.formatCurrency

import id.tada.partner.R

import kotlinx.android.synthetic.main.item_settlement_preview.view.*

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class TransactionRowRenderer(
    private val view: View,
    private val transaction: Iterator<SettlementDetail>,
    private val currency: String,
    private val symbols: DecimalFormatSymbols?
) : () -> Unit {
    override fun invoke() {
        // Throws if the iterator is already empty, so callers must check hasNext before the first
        // call.
        val transactionItem: SettlementDetail = transaction.next()

        // The parent is passed so the row gets the right layout params, but it is not attached
        // here; the addView call below attaches it.
        val rowView: View = LayoutInflater.from(view.context!!).inflate(
            R.layout.item_settlement_preview_table,
            view as ViewGroup,
            false
        )!!
        rowView.findViewById<TextView>(R.id.tvAmmountType).text = transactionItem.type

        val stringBuilder = SpannableStringBuilder()
        stringBuilder.append(
            transactionItem.count.toString(),
            StyleSpan(Typeface.BOLD),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        rowView.findViewById<TextView>(R.id.tvCount).text =
            stringBuilder.append(" ").append(view.resources.getString(R.string.label_transaction))

        // Percentage discounts show the number with at most one decimal place and a percent sign,
        // for example 12.5 becomes "12.5 %" and 10 becomes "10 %". All other types are formatted
        // as currency.
        if (transactionItem.egiftType != DiscountType.PERCENTAGE_DISCOUNT) {
            rowView.findViewById<TextView>(R.id.tvTotal).text = String.format(
                "$currency %s",
                transactionItem.total.formatCurrency(symbols = symbols)
            )
        } else {
            val percent: String = DecimalFormat("0.#").format(transactionItem.total)
            rowView.findViewById<TextView>(R.id.tvTotal).text = "$percent %"
        }

        view.lytTrxList.addView(rowView)

        // Recursion adds one stack frame per detail, so the stack depth equals the number of rows.
        if (transaction.hasNext()) {
            invoke()
        }
    }

}
