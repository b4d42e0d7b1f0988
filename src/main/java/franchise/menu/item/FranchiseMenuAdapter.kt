/*
 * Shows the franchise items as rows and remembers which ones are expanded while views are
 * recycled. Each row holder reports expand, collapse and variant changes back to this adapter. The
 * adapter keeps expandedItemIds in step and forwards item and variant switch changes to its
 * MenuItemListener.
 */
package franchise.menu.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import id.tada.partner.R

class FranchiseMenuAdapter(val currencyDisplay: String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), MenuExpansionListener {

    var items: List<FranchiseItem> = listOf()
    var storeId: Int = -1
    /**
     * Ids of expanded items; a null id is stored as 0.
     */
    var expandedItemIds: MutableSet<Int> = mutableSetOf()
    var listener: MenuItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_franchise, parent, false)
        return FranchiseItemViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onItemCollapsed(item: FranchiseItem) {
        expandedItemIds.remove(item.id ?: 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is FranchiseItemViewHolder) {
            val item: FranchiseItem? = if (position in 0..items.size) items[position] else null
            val isExpanded = if (item != null) {
                expandedItemIds.contains(item.id ?: 0)
            }else false


            // The listener is detached before setData, so setting the switch from the data does
            // not fire onItemChecked for the old or new item.
            holder.switchView.setOnCheckedChangeListener(null)
            holder.setData(item, storeId, currencyDisplay, this, isExpanded)

            val tmpItem = item
            // Reattached after binding, so only later user toggles reach the listener for this
            // item.
            holder.switchView.setOnCheckedChangeListener { _, isChecked ->
                if(tmpItem != null) listener?.onItemChecked(tmpItem, isChecked)
            }
        }
    }

    override fun onItemExpanded(item: FranchiseItem) {
        expandedItemIds.add(item.id ?: 0)
    }

    override fun onVariantChecked(variant: FranchiseItemVariant, isChecked: Boolean) {
        listener?.onVariantChecked(variant, isChecked)
    }
}
