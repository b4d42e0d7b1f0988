/*
 * Shows the main-menu entries with count badges and passes a tapped entry to the constructor's
 * callback. It keeps the list it is given and changes badges by mutating those entries in place.
 * Each bind stores the entry on the holder, then sets the image, title, card outline, badge and a
 * click listener.
 */
package app.menu

import com.eldarel.partner.ui.main.AccessMenuType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import app.res.ids.ViewIds
import id.tada.partner.R

class MainMenuAdapter(
    var menus: List<MainMenu>, 
    private val onItemClick: (MainMenu) -> Unit
) : RecyclerView.Adapter<MainMenuAdapter.MainMenuHolder>() {

    override fun onBindViewHolder(holder: MainMenuHolder, position: Int) {
        holder.menu = menus[position]
        holder.itemView.apply {
            holder.menu?.let { data ->
                val imageView = findViewById<AppCompatImageView>(ViewIds.imageView)
                imageView.setImageResource(data.resImage)
                val title = findViewById<TextView>(ViewIds.title)
                title.setText(data.resTitle)
                val cardLayout = findViewById<MaterialCardView>(ViewIds.cardLayout)
                // The outline follows the view bounds, but clipToOutline is off, so the card's
                // content is not clipped to that outline.
                cardLayout.outlineProvider = ViewOutlineProvider.BOUNDS
                cardLayout.clipToOutline = false
                val textViewBadge = findViewById<TextView>(ViewIds.tvBadge)
                // A null badge counts as 0. For example, 3 shows "3", while 0 or -1 hides the
                // badge view.
                val badge = holder.menu?.badge ?: 0
                textViewBadge.isVisible = badge > 0
                if (badge > 0) {
                    textViewBadge.text = holder.menu?.badge.toString()
                }
                holder.menu?.let { data ->
                    setOnClickListener(MainMenuClickListener(data, onItemClick))
                }
            }
        }
    }

    override fun getItemCount(): Int = menus.size

    /**
     * Sets the badge on every entry of that type, then redraws the whole list because changed rows
     * are not tracked. A null badge hides it.
     */
    fun updateBadge(type: AccessMenuType, badge: Int?) {
        menus.forEach {
            if (it.menuType == type) {
                it.badge = badge
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainMenuHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_main_menu, parent, false)
        return MainMenuHolder(view)
    }

    inner class MainMenuHolder(view: View) : RecyclerView.ViewHolder(view) {
        var menu: MainMenu? = null
    }
}
