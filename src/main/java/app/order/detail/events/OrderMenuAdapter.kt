/*
 * Binds ordered menu entries into item_order_menu rows showing name, image, price, quantity and an
 * optional note. The caller replaces items and then asks for a refresh. onBindViewHolder gets the
 * entry for a position through getItem and fills the row from the entry's copyMenu, copyMenuPrice,
 * qty and notes. Views are looked up by id on every bind rather than held in the holder.
 */
package app.order.detail.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.bumptech.glide.Glide
import com.eldarel.partner.datasource.remote.response.OrderMenuResponse
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util.amountText
import id.tada.partner.R

class OrderMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class OrderMenuViewHolder(val v: View) : RecyclerView.ViewHolder(v)

    /**
     * Assigning a new list does not notify RecyclerView by itself, so the caller must also call a
     * notify method for the rows to be bound again.
     */
    var items: List<OrderMenuResponse> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = OrderMenuViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_menu, parent, false)
        )
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): OrderMenuResponse? {
        return when {
            position < 0 || position > items.size -> null
            else -> items[position]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewPosition: Int) {
        when (holder) {
            is OrderMenuViewHolder -> {
                // When getItem yields null the bind stops early and the row keeps whatever it
                // showed from its previous bind.
                val model = getItem(viewPosition) ?: return

                holder.itemView.findViewById<TextView>(ViewIds.tvMenuName).text = model.copyMenu?.name
                // The image is loaded only when primaryImage is non-null; otherwise it is cleared.
                model.copyMenu?.primaryImage?.let { Glide.with(holder.itemView.context).load(it).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(
                    holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivMenu)
                ) } ?: Glide.with(holder.itemView.context).clear(holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivMenu))
                // "IDR" is shown as "Rp"; any other currency code is shown as is
                holder.itemView.findViewById<TextView>(ViewIds.tvPrice).text =
                    "${(if (model.copyMenuPrice?.currency == "IDR") "Rp" else model.copyMenuPrice?.currency) ?: ""} ${amountText(model.copyMenuPrice?.finalPrice ?: 0.0)}"
                // qty is put into the label_info_qty string through String.format, so that
                // resource must hold a placeholder that matches qty's type.
                holder.itemView.findViewById<TextView>(ViewIds.tvQty).text =
                    holder.itemView.context.getString(R.string.label_info_qty).format(model.qty)

                // Null, empty or whitespace-only notes hide the note view. The else branch must
                // set VISIBLE again because a recycled row may have been hidden by an earlier
                // bind.
                if (model.notes.isNullOrBlank()) {
                    holder.itemView.findViewById<TextView>(ViewIds.tvNote).visibility = View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(ViewIds.tvNote).apply {
                        visibility = View.VISIBLE
                        text =
                            holder.itemView.context.getString(R.string.label_with_note)
                                .format(model.notes)
                    }
                }
            }
        }
    }
}
