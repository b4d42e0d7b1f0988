/*
 * A plain RecyclerView.Adapter over orders, filling each item_order_list row with the contact
 * name, invoice and type, price and status. Assigning orders does not notify the adapter, so the
 * caller must refresh it. Each holder sets its click listener once, when it is created.
 */
package ordersearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.order.getOrderStatusLabel
import app.order.getOrderTypeLabel
import app.util.formatPrice
import com.eldarel.partner.datasource.remote.response.OrderList
import id.tada.partner.R
import java.text.DecimalFormatSymbols

/** Search results: one item_order_list row per order; a tap hands the order to [onClick]. */
class OrderAdapter(
    private val currencyCode: String,
    private val currencySymbols: DecimalFormatSymbols?,
    private val onClick: (OrderList) -> Unit
) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    var orders: List<OrderList> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder =
        OrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_list, parent, false))

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        val order = orders[position]
        holder.itemView.apply {
            // With no contacts the text is set to null, which a TextView shows as empty. The ?.
            // calls skip any id the row layout lacks.
            findViewById<TextView>(R.id.tvName)?.text = order.orderContacts?.firstOrNull()?.fullName
            findViewById<TextView>(R.id.tvInvoice)?.text =
                "${order.invoiceNumber ?: ""}  •  ${getOrderTypeLabel(context, order.kind)}"
            // trim removes the leading space left when currencyCode is blank.
            findViewById<TextView>(R.id.tvPrice)?.text =
                "$currencyCode ${order.totalPrice.formatPrice(symbols = currencySymbols)}".trim()
            findViewById<TextView>(R.id.tvStatus)?.text = getOrderStatusLabel(context, order.status)
        }
    }

    override fun getItemCount(): Int = orders.size

    inner class OrderViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        init {
            // adapterPosition is read at tap time, so the listener follows rebinding. getOrNull
            // ignores NO_POSITION (-1) and positions past a list that has shrunk.
            v.setOnClickListener {
                orders.getOrNull(adapterPosition)?.let(onClick)
            }
        }
    }
}
