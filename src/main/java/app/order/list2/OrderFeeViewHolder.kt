/*
 * Plain row holder for OrderFeeAdapter; it keeps no state of its own.
 */
package app.order.list2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class OrderFeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
