/*
 * Shows settlement summary details as order rows in a RecyclerView. Each row is inflated from
 * item_order_list and then filled in onBindViewHolder by finding its views by id: customer name,
 * invoice with order type, amount with currency code, creation time and a status badge. Tapping a
 * row passes its SummaryDetail to onClick.
 */
package app.settlement.summary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.order.getOrderStatusLabel
import app.order.getOrderTypeLabel
import app.shared.view.common.ext.formatCurrency
import com.eldarel.partner.datasource.remote.models.settlement.SummaryDetail
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class OrderListAdapter(
    private val currencyCode: String,
    private val symbols: DecimalFormatSymbols?,
    private val onClick: (SummaryDetail) -> Unit
) : RecyclerView.Adapter<OrderViewHolder>() {

    /**
     * Assigning a new list does not refresh the view, so the caller must notify the adapter after
     * each assignment.
     */
    var items: List<SummaryDetail> = emptyList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_order_list,
            parent,
            false
        )
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: OrderViewHolder,
        position: Int
    ) {
        val item = items[position]

        // The safe call skips the assignment when the layout lacks the view, and a null user
        // leaves the text empty.
        holder.itemView.findViewById<TextView>(ViewIds.tvName)?.text =
            item.extras?.user?.name

        // A null invoice number becomes an empty string, so the row still shows the separator and
        // type label.
        holder.itemView.findViewById<TextView>(ViewIds.tvInvoice)?.text =
            "${item.extras?.order?.invoiceNumber.orEmpty()}  •  ${
                getOrderTypeLabel(
                    holder.itemView.context,
                    item.extras?.order?.kind
                )
            }"

        holder.itemView.findViewById<TextView>(ViewIds.tvPrice)?.run {
            // With currency code "IDR" this gives "IDR" plus the formatted amount, and trim drops
            // the stray space when either part is blank.
            text = "$currencyCode ${
                item.amount.formatCurrency(
                    symbols = symbols
                )
            }".trim()
        }

        holder.itemView.findViewById<TextView>(ViewIds.tvDatetime)?.text =
            item.extras?.order?.createdAt?.let {
                // Day, short month, year and 12-hour time with AM/PM in the device locale, and a
                // missing createdAt shows an empty string.
                SimpleDateFormat(
                    "dd MMM yyyy - hh:mm aa",
                    Locale.getDefault()
                ).format(it)
            } ?: ""

        holder.itemView.findViewById<TextView>(ViewIds.tvStatus).apply {
            text = getOrderStatusLabel(holder.itemView.context, item.status)
            // ON_DELIVERY and READY share one background, and any other status, including null,
            // gets the new-order background.
            setBackgroundResource(
                when (item.status) {
                    "ON_PROCESS" -> R.drawable.background_holder_order_status_process
                    "ON_DELIVERY", "READY" -> R.drawable.background_holder_order_status_on_delivery
                    "DECLINED" -> R.drawable.background_holder_order_status_failed
                    "COMPLETED" -> R.drawable.background_holder_order_status_complete
                    else -> R.drawable.background_holder_order_status_new
                }
            )
        }

        holder.itemView.setOnClickListener {
            onClick(items[position])
        }
    }

    override fun getItemCount(): Int = items.size
}
