/*
 * Row holder for FranchiseOrderAdapter; order is set to the order each bind shows.
 */
package app.order.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.models.FranchiseOrder

class FranchiseOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  var order: FranchiseOrder? = null
}
