/*
 * Lists the variants of one franchise item with a name, a price and a switch showing whether the
 * variant is enabled for the given store. The owning item holder fills variants and sets itself as
 * listener. Each bound switch then reports toggles through a VariantCheckedListener.
 */
package franchise.menu.item

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import app.util.formatPrice
import id.tada.partner.R
import org.jetbrains.anko.textColorResource

class VariantMenuAdapter(
    val currencyDisplay: String,
    val storeId: Int,

) : RecyclerView.Adapter<VariantViewHolder>() {
    /**
     * Filled by the item holder, which calls notifyDataSetChanged afterwards.
     */
    val variants: MutableList<FranchiseItemVariant> = mutableListOf()
    var listener: VariantCheckCallback? = null

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val variant = variants[position]
        // Cleared before isChecked is set, so binding does not report a change for a recycled
        // variant.
        holder.switchView.setOnCheckedChangeListener(null)
        val c = currencyDisplay
        val storeId = storeId
        val tvName: TextView = holder.itemView.findViewById(R.id.textViewVariantName)
        tvName.text = variant.name
        val tvPrice: TextView = holder.itemView.findViewById(R.id.textViewVariantPrice)
        val price = "$c ${variant.price.formatPrice()}"
        tvPrice.text = price.trim()

        // A variant is enabled only when the disabled list exists and lacks the store id as text:
        // storeId 12 with ["5"] is on, with ["12"] it is off, and a null list is also off.
        if (variant.disabledStoreIds?.contains(storeId.toString()) == false) {
            holder.switchView.isChecked = true
            val tvName: TextView = holder.itemView.findViewById(R.id.textViewVariantName)
            tvName.textColorResource = R.color.mine_shaft
            val tvPrice: TextView = holder.itemView.findViewById(R.id.textViewVariantPrice)
            tvPrice.textColorResource = R.color.blaze_orange
        } else {
            holder.switchView.isChecked = false
            val tvName: TextView = holder.itemView.findViewById(R.id.textViewVariantName)
            tvName.textColorResource = R.color.loblolly
            val tvPrice: TextView = holder.itemView.findViewById(R.id.textViewVariantPrice)
            tvPrice.textColorResource = R.color.loblolly
        }

        // Attached last, so only user toggles after binding are reported.
        holder.switchView.setOnCheckedChangeListener(VariantCheckedListener(this, variant))
    }

    override fun getItemCount(): Int = variants.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_variant, parent, false)
        return VariantViewHolder(view)
    }
}
