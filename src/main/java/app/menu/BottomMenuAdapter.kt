/*
 * Shows four fixed menu entries and reports a tapped entry to the constructor's callback. Each
 * holder looks up its icon, icon container and title views once, when it is created. Binding sets
 * the icon and the title, gives the entry's resolved background color to a
 * RoundedBackgroundListener on the container, and sets a click listener. A click goes through
 * BottomMenuClickListener to the holder's onItemClick, and from there to the callback.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.shared.RoundedBackgroundListener
import id.tada.partner.R

class BottomMenuAdapter(private val onItemClick: (BottomMenu) -> Unit) : 
    RecyclerView.Adapter<BottomMenuAdapter.BottomMenuHolder>() {

    /**
     * The order of this list is the display order, and its size, 4, is the item count.
     */
    private val items = listOf(
        BottomMenu(R.string.bottom_menu_transaction_history, R.drawable.ic_bottom_menu_riwayat, R.color.white_pointer),
        BottomMenu(R.string.bottom_menu_settings, R.drawable.ic_bottom_menu_pengaturan, R.color.hawkey_blue),
        BottomMenu(R.string.bottom_menu_contact_tada, R.drawable.ic_bottom_menu_message, R.color.spanish_white),
        BottomMenu(R.string.bottom_menu_logout, R.drawable.ic_bottom_menu_logout, R.color.we_peep_2),
    )

    override fun onBindViewHolder(holder: BottomMenuHolder, position: Int) {
        val data = items[position]
        holder.itemView.apply {
            val context = context
            holder.icon.setImageResource(data.resImage)
            // The color id is resolved to a color value with the item's context here, because the
            // listener is given that value rather than the resource id.
            holder.container.addOnLayoutChangeListener(RoundedBackgroundListener(holder.container, ContextCompat.getColor(context, data.backgroundColor)))
            holder.title.text = context.getText(data.titleId)
            holder.itemView.setOnClickListener(BottomMenuClickListener(holder, data))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomMenuHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_menu, parent, false)
        return BottomMenuHolder(view)
    }

    inner class BottomMenuHolder(view: View) : RecyclerView.ViewHolder(view) {

        val icon = itemView.findViewById<AppCompatImageView>(ViewIds.imageViewIcon)
        val container = itemView.findViewById<View>(ViewIds.containerIcon)
        val title: TextView = itemView.findViewById<TextView>(ViewIds.title)

        fun onItemClick(item: BottomMenu) {
            onItemClick.invoke(item)
        }
    }
}
