/*
 * Renders a list of franchise orders as RecyclerView rows and reports taps back through
 * onItemClickListener. Each row is inflated from item_franchise_order into a
 * FranchiseOrderViewHolder. It is then filled from the order at its position with date, number,
 * amount, recipient name, item count and a coloured status badge. The list lives in orders and is
 * swapped whole by setOrders, which rebinds every row. FranchiseOrderClickListener reads the same
 * list back by position when a row is tapped.
 */
package app.order.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.models.FranchiseOrder
import id.tada.partner.R
import app.res.ids.ViewIds
import order.labels.orderStatusLabel
import org.koin.core.KoinComponent
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

class FranchiseOrderAdapter(
  private val currencyCode: String,
  private val decimalFormatSymbols: DecimalFormatSymbols?,
  val onItemClickListener: (FranchiseOrder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

  /**
   * Internal so FranchiseOrderClickListener can look up the tapped order; replace it through
   * setOrders so the view is told to refresh.
   */
  internal var orders: List<FranchiseOrder> = listOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_franchise_order, parent, false)
    return FranchiseOrderViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val holder = (holder as FranchiseOrderViewHolder)
    val item = orders[position]
    holder.order = item
    holder.itemView.apply {
      // A null createdAt leaves the text empty; otherwise it shows a 12-hour time with an AM/PM
      // marker in the device locale.
      findViewById<TextView>(ViewIds.textViewDatetime).text =
          item.createdAt?.let {
            SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(it)
          }.orEmpty()
      findViewById<TextView>(ViewIds.textViewOrderNumber).text = item.orderNumber
      findViewById<TextView>(ViewIds.textViewAmount).text =
          "$currencyCode ${item.totalAll.formatAmount(decimalFormatSymbols = decimalFormatSymbols)}"
      findViewById<TextView>(ViewIds.textViewName).text = item.recipient?.firstName
      // Counts entries in orderItems, not their quantities, so three entries of any quantity show
      // 3; a null list shows 1.
      val itemQty = item.orderItems?.size ?: 1
      findViewById<TextView>(ViewIds.textViewTotalItem).text =
          String.format(
              context.getString(R.string.label_input_quantity_item), itemQty
          )
      val status = item.getStatusLabel()
      findViewById<TextView>(ViewIds.textViewOrderStatus).text = orderStatusLabel(context, status)
      // Both "failed" and "canceled" share the failed background, and any unmatched label falls
      // back to the new-order background.
      findViewById<TextView>(ViewIds.textViewOrderStatus).setBackgroundResource(
          when (status) {
            "new", "payment success" -> R.drawable.background_holder_order_status_new
            "on process" -> R.drawable.background_holder_order_status_process
            "completed" -> R.drawable.background_holder_order_status_complete
            "failed" -> R.drawable.background_holder_order_status_failed
            "on courier" -> R.drawable.background_holder_order_status_on_delivery
            "canceled" -> R.drawable.background_holder_order_status_failed
            else -> R.drawable.background_holder_order_status_new
          }
      )
      setOnClickListener(FranchiseOrderClickListener(this@FranchiseOrderAdapter, position))
    }
  }

  override fun getItemCount(): Int = orders.size

  fun setOrders(it: List<FranchiseOrder>) {
    this.orders = it
    notifyDataSetChanged()
  }

}
