/*
 * Binds paged order records into list rows and passes row taps to a callback supplied by the
 * caller. The paging base class compares items with OrderList.diffCallback. onBindViewHolder fills
 * the name, invoice line, price, time and status badge from the item at that position. Each
 * OrderViewHolder looks its item up again on every tap, so a recycled holder reports the item it
 * currently shows.
 */
package app.order.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.formatDeliveryLaterTime
import app.order.getOrderStatusLabel
import app.order.getOrderTypeLabel
import app.util.formatPrice
import com.eldarel.partner.datasource.remote.response.OrderList
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class OrderListAdapter(
    private val currencyCode: String,
    private val currencySymbols: DecimalFormatSymbols?,
    val onClick: (OrderList) -> Unit
) :
    PagedListAdapter<OrderList, OrderListAdapter.OrderViewHolder>(OrderList.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_order_list, parent, false)
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = getItem(position)
        val symbols = currencySymbols
        holder.itemView.apply {
            // A null item, such as a placeholder that has not loaded yet, leaves the row's views
            // untouched.
            order?.run {
                findViewById<TextView>(R.id.tvName)?.text = orderContacts?.firstOrNull()?.fullName

                // A null invoice number gives an empty prefix, so the line then starts with the
                // bullet and the type label.
                var invoiceString = "${invoiceNumber ?: ""}" +
                        "  •  ${getOrderTypeLabel(context, kind)}"

                // The table code is appended only for dine-in orders that have a non-empty code.
                if (kind == "DINE_IN" && !outletTableCode.isNullOrEmpty()) {
                    invoiceString += String.format(context.getString(R.string.template_footer_orderlist_table), outletTableCode)
                }
                findViewById<TextView>(R.id.tvInvoice)?.text = invoiceString

                val formattedPrice = "$currencyCode ${totalPrice.formatPrice(symbols = symbols)}"
                // trim removes the leading space when currencyCode is empty.
                findViewById<TextView>(R.id.tvPrice)?.text = formattedPrice.trim()

                // Scheduled orders show their planned time in the accent colour unless they are
                // declined, completed or flagged with an issue. Both branches set the colour, so a
                // recycled row never keeps the other branch's colour.
                if (isDeliveryLater && status != "DECLINED" && status != "COMPLETED" && status != "HAVE_ISSUE") {
                    findViewById<TextView>(R.id.tvDatetime)?.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                    val datetime = formatDeliveryLaterTime(context, startProcessAt)
                    findViewById<TextView>(R.id.tvDatetime)?.text = HtmlCompat.fromHtml(datetime, HtmlCompat.FROM_HTML_MODE_LEGACY)
                } else {
                    // Otherwise the row shows the getStatusNewDate value on a 12-hour clock with
                    // an AM/PM marker, or stays blank when that value is null.
                    findViewById<TextView>(R.id.tvDatetime)?.text =
                        getStatusNewDate()?.let { date -> SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(date) }.orEmpty()
                    findViewById<TextView>(R.id.tvDatetime)?.setTextColor(ContextCompat.getColor(context, R.color.regent_gray))
                }

                with(findViewById<TextView>(R.id.tvStatus)) {
                    text = getOrderStatusLabel(context, status)
                    // ON_DELIVERY and READY share one badge, and any status not listed here falls
                    // back to the new-order badge.
                    val background = when (status) {
                        "ON_PROCESS" -> R.drawable.background_holder_order_status_process
                        "ON_DELIVERY" -> R.drawable.background_holder_order_status_on_delivery
                        "READY" -> R.drawable.background_holder_order_status_on_delivery
                        "DECLINED" -> R.drawable.background_holder_order_status_failed
                        "COMPLETED" -> R.drawable.background_holder_order_status_complete
                        else -> R.drawable.background_holder_order_status_new
                    }
                    setBackgroundResource(background)
                }
            }
        }
    }

    inner class OrderViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        init {
            v.setOnClickListener {
                val pos = adapterPosition
                // NO_POSITION occurs while the holder's item is removed or a layout is pending,
                // and such taps are ignored.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(pos)?.run {
                    onClick(this)
                }
            }
        }
    }
}
