/*
 * Lists menu items, each with a name, an image and an on/off switch, and reports switch taps to
 * the onSwitch callback given by the owner. The switch listener is attached once per holder and
 * looks up the entry by adapterPosition at tap time, so it stays correct after the holder is
 * recycled to another position. The reported item is a copy carrying the switch's new checked
 * state, and items itself is left unchanged.
 */
package app.order.menu.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.form.Menu as Menu2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import id.tada.partner.R
import android.view.View

class MenuItemAdapter(private val onSwitch: (menu: Menu2) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MenuItemViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        init {
            // Report the item with its active state taken from the switch
            itemView.findViewById<Switch>(ViewIds.swMenu).setOnClickListener {
                // adapterPosition is -1 once the holder is no longer tied to a position; getItem
                // turns that into null, and the tap is then ignored.
                val model = getItem(adapterPosition) ?: return@setOnClickListener

                onSwitch(model.copy(isActive = itemView.findViewById<Switch>(ViewIds.swMenu).isChecked))
            }
        }
    }

    var items: List<Menu2> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = MenuItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_menu, parent, false)
        )
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): Menu2? {
        return when {
            position < 0 || position >= items.size -> null
            else -> items[position]
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, viewPosition: Int) {
        when (holder) {
            is MenuItemViewHolder -> {
                val model = getItem(viewPosition) ?: return

                holder.itemView.findViewById<TextView>(ViewIds.tvMenuName).text = model.name
                // Setting isChecked from code does not fire the click listener, so binding a row
                // never reports a change.
                holder.itemView.findViewById<Switch>(ViewIds.swMenu).isChecked = model.isActive
                // When image is null, clear cancels any pending load and empties the view, so a
                // recycled row does not keep another item's picture.
                model.image?.let { Glide.with(holder.itemView.context).load(it).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivMenu))  }
                    ?: Glide.with(holder.itemView.context).clear(holder.itemView.findViewById<AppCompatImageView>(ViewIds.ivMenu))
            }
        }
    }
}
