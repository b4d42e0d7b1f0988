/*
 * Shows settlement summaries as preview cards in a RecyclerView. setItems replaces the whole list
 * and redraws. onBindViewHolder wires the detail button through PreviewItemClickListener and
 * ItemClickHandler back to this adapter's onClick. It then clears the card's transaction rows and
 * picks one of three layouts: an OrderSummary with zero orderCount and zero rank gets a single
 * total; any other OrderSummary gets detail rows plus completed and cancelled blocks; any other
 * summary gets detail rows plus one total. Detail rows are drawn by TransactionRowRenderer, which
 * consumes an iterator over the summary's details.
 */
package app.settlement.preview

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.settlement.summary.OrderSummary
import app.settlement.summary.SettlementSummary2 as SettlementSummary

import app.util.formatCurrency

import id.tada.partner.R

import kotlinx.android.synthetic.main.item_settlement_preview.view.*

import java.text.DecimalFormatSymbols
import java.util.Locale

class SettlementPreviewAdapter(
    context: Context,
    private val currency: String,
    private val symbols: DecimalFormatSymbols?,
    val onClick: (SettlementSummary) -> Unit
) : RecyclerView.Adapter<SettlementViewHolder>() {

    /**
     * Replaced as a whole by setItems, never changed in place, so the list the adapter reads only
     * changes together with a redraw.
     */
    internal var items = listOf<SettlementSummary>()

    fun setItems(value: List<SettlementSummary>) {
        items = value
        // No diff is computed, so every visible card is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_settlement_preview, parent, false)
        return SettlementViewHolder(view)
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: SettlementViewHolder, position: Int) {
        val itemIndex: SettlementSummary = items[position]
        holder.itemView.run {
            // A new listener is set on each bind, so a recycled card reports the summary it shows
            // now, not the one it showed before.
            bSeeDetail.setOnClickListener(
                PreviewItemClickListener(
                    holder = holder,
                    callback = ItemClickHandler(this@SettlementPreviewAdapter),
                    item = itemIndex,
                    currency = currency,
                    symbols = symbols
                )
            )
            // Uppercasing uses the device's default locale, so the header can differ between
            // locales for letters such as i.
            val upperCase: String = itemIndex.title.uppercase(Locale.getDefault())
            tvType.text = upperCase
            // Recycled cards still hold rows from their previous bind; without this, rows would
            // pile up across binds.
            lytTrxList.removeAllViews()

            if (itemIndex is OrderSummary) {
                // Example: orderCount 0 and rank 0 take this simple branch; orderCount 3 and rank
                // 0 take the detailed branch, which still shows a cancelled block with 0.
                if (itemIndex.orderCount == 0 && itemIndex.rank == 0) {
                    // Set explicitly because a recycled card may still have this block visible
                    // from the detailed branch.
                    layoutSummaryCancelled.visibility = View.GONE
                    tvTotalName.text = String.format(
                        "%s %s",
                        resources.getString(R.string.total),
                        itemIndex.title
                    ).uppercase(Locale.getDefault())
                    // Builds text such as "12 <transaction label>" with only the number in bold.
                    val stringBuilder = SpannableStringBuilder()
                    stringBuilder.append(
                        itemIndex.count.toString(),
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTotalCount.text =
                        stringBuilder.append(" ").append(resources.getString(R.string.label_transaction))
                    // The currency becomes part of the format pattern itself, so it must contain
                    // no '%' or String.format will read it as a specifier.
                    tvTotalValue.text = String.format(
                        "$currency %s",
                        itemIndex.total.formatCurrency(symbols = symbols)
                    )
                } else {
                    // The same iterator is shared with the renderer, which advances it until it is
                    // empty.
                    val details = itemIndex.details.iterator()
                    val rowRenderer = TransactionRowRenderer(
                        view = this,
                        transaction = details,
                        currency = currency,
                        symbols = symbols
                    )
                    // The renderer calls next() before anything else, so an empty details list
                    // would throw NoSuchElementException without this check.
                    if (details.hasNext()) {
                        rowRenderer.invoke()
                    }
                    // This header uses the completed-transaction label instead of the summary
                    // title used in the other branches.
                    tvTotalName.text = String.format(
                        "%s %s",
                        resources.getString(R.string.total),
                        context.getString(R.string.label_completed_transaction)
                    ).uppercase(Locale.getDefault())
                    val stringBuilder = SpannableStringBuilder()
                    stringBuilder.append(
                        itemIndex.orderCount.toString(),
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTotalCount.text =
                        stringBuilder.append(" ").append(resources.getString(R.string.label_transaction))
                    // The completed block takes its value from amount. The cancelled block below
                    // takes its count from rank and its value from fee.
                    tvTotalValue.text = String.format(
                        "$currency %s",
                        itemIndex.amount.formatCurrency(symbols = symbols)
                    )
                    // Set explicitly so a recycled card that was hidden by another branch shows
                    // this block again.
                    layoutSummaryCancelled.visibility = View.VISIBLE
                    tvTotalNameCancelled.text = String.format(
                        "%s %s",
                        resources.getString(R.string.total),
                        context.getString(R.string.label_cancelled_transaction)
                    ).uppercase(Locale.getDefault())
                    val stringBuilderCancelled = SpannableStringBuilder()
                    stringBuilderCancelled.append(
                        itemIndex.rank.toString(),
                        StyleSpan(Typeface.BOLD),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tvTotalCountCancelled.text = stringBuilderCancelled.append(" ")
                        .append(resources.getString(R.string.label_transaction))
                    tvTotalValueCancelled.text = String.format(
                        "$currency %s",
                        itemIndex.fee.formatCurrency(symbols = symbols)
                    )
                }
            } else {
                // Non-order summaries draw their detail rows the same way, with the same check for
                // an empty list.
                val details = itemIndex.details.iterator()
                val rowRenderer = TransactionRowRenderer(
                    view = this,
                    transaction = details,
                    currency = currency,
                    symbols = symbols
                )
                if (details.hasNext()) {
                    rowRenderer.invoke()
                }
                // Non-order summaries have no cancelled block, so it is hidden even if a recycled
                // card showed it.
                layoutSummaryCancelled.visibility = View.GONE
                tvTotalName.text = String.format(
                    "%s %s",
                    resources.getString(R.string.total),
                    itemIndex.title
                ).uppercase(Locale.getDefault())

                // For this branch, the value comes from total and the count from count, the same
                // fields the simple order branch uses.
                tvTotalValue.text = String.format(
                    "$currency %s",
                    itemIndex.total.formatCurrency(symbols = symbols)
                )
                val stringBuilderOther = SpannableStringBuilder()
                stringBuilderOther.append(
                    itemIndex.count.toString(),
                    StyleSpan(Typeface.BOLD),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvTotalCount.text =
                    stringBuilderOther.append(" ").append(resources.getString(R.string.label_transaction))
            }
        }
    }
}
