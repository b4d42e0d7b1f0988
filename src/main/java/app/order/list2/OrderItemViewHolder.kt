/*
 * Row holder for OrderProductAdapter; item is set to the order item each bind shows.
 */
package app.order.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.models.OrderItem

class OrderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  var item: OrderItem? = null
}
