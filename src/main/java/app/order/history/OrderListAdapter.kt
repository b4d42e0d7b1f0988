/*
 * Binds paged order rows to item_order_list views: customer name, invoice and order type, price,
 * status date and a coloured status badge. Each holder gets one click listener, which looks up the
 * row's current item and passes it to onClick; the history screen uses this to open the order's
 * detail.
 */
package app.order.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.getOrderStatusLabel
import app.order.getOrderTypeLabel
import app.shared.formatCurrency
import com.eldarel.partner.datasource.remote.response.OrderList
import id.tada.partner.R
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class OrderListAdapter(
    private val currencyCode: String,
    private val symbols: DecimalFormatSymbols?,
    private val onClick: (OrderList) -> Unit
) : PagedListAdapter<OrderList, OrderListAdapter.OrderViewHolder>(
    OrderList.diffCallback
) {

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        // With placeholders enabled, positions that are not loaded yet return null, and nothing is
        // bound for them.
        val data = getItem(position)
        data?.apply {
            holder.itemView.apply {
                findViewById<TextView>(R.id.tvName)?.text = orderContacts?.firstOrNull()?.fullName

                // Produces "<invoice>  •  <type label>", adding the table template only for
                // DINE_IN orders with a non-empty table code. A missing invoice number makes the
                // line start with the separator.
                findViewById<TextView>(R.id.tvInvoice)?.text = buildString {
                    append(invoiceNumber ?: "")
                    append("  ")
                    append("•")
                    append("  ")
                    append(getOrderTypeLabel(context, kind))
                    if (kind == "DINE_IN") {
                        val label_table = outletTableCode
                        if (!label_table.isNullOrEmpty()) {
                            append(String.format(context.getString(R.string.template_footer_orderlist_table), label_table))
                        }
                    }
                }

                findViewById<TextView>(R.id.tvPrice)?.text =
                    "$currencyCode ${totalPrice.formatCurrency(symbols = symbols)}"

                // Uses a 12-hour clock with an AM/PM marker in the device locale; a null status
                // date shows an empty string.
                findViewById<TextView>(R.id.tvDatetime)?.text =
                    getStatusNewDate()?.let {
                        SimpleDateFormat(
                            "dd MMM yyyy - hh:mm aa",
                            Locale.getDefault()
                        ).format(it)
                    }
                        ?: ""

                findViewById<TextView>(R.id.tvStatus).apply {
                    text = getOrderStatusLabel(context, status)
                    // ON_DELIVERY and READY share one background; any other status, including
                    // unknown ones, falls back to the new-order background.
                    setBackgroundResource(
                        when (status) {
                            "COMPLETED" -> R.drawable.background_holder_order_status_complete
                            "DECLINED" -> R.drawable.background_holder_order_status_failed
                            "ON_PROCESS" -> R.drawable.background_holder_order_status_process
                            "ON_DELIVERY" -> R.drawable.background_holder_order_status_on_delivery
                            "READY" -> R.drawable.background_holder_order_status_on_delivery
                            else -> R.drawable.background_holder_order_status_new
                        }
                    )
                }

            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderViewHolder =
        OrderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_list, parent, false)
        )

    /**
     * The class is inner so the listener can reach getItem and onClick. The listener is set once
     * per holder and reads adapterPosition at click time, so recycled holders never need a new
     * one.
     */
    inner class OrderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        init {
            rootView.apply {
                setOnClickListener {
                    val pos = adapterPosition
                    // NO_POSITION occurs while the holder's item is being removed or before layout
                    // settles. Such clicks are dropped, as are clicks on null placeholders.
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    getItem(pos)?.apply {
                        onClick(this)
                    }
                }
            }
        }
    }
}
