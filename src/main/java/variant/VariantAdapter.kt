package variant

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.datasource.remote.models.MenuVariant
import com.eldarel.partner.datasource.remote.models.MenuVariantOption
import franchise.menu.item.VariantViewHolder
import id.tada.partner.R

/**
 * One row per option of every variant: the variant's name above the option's switch. Assigning
 * items redraws the whole list.
 */
class VariantAdapter : RecyclerView.Adapter<VariantViewHolder>() {
    var listener: VariantActionListener? = null

    var items: List<MenuVariant> = listOf()
        set(value) {
            field = value
            rows = value.flatMap { variant -> variant.variantOptions.orEmpty().map { variant to it } }
            notifyDataSetChanged()
        }

    private var rows: List<Pair<MenuVariant, MenuVariantOption>> = listOf()

    /** Keeps the state the server accepted for the option, in place. */
    fun setAvailable(optionId: Int, available: Boolean) {
        rows.forEachIndexed { index, (_, option) ->
            if (option.id == optionId) {
                option.isAvailable = available
                notifyItemChanged(index)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VariantViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_variant, parent, false)
        return VariantViewHolder(view)
    }

    override fun onBindViewHolder(holder: VariantViewHolder, position: Int) {
        val (variant, option) = rows[position]
        holder.itemView.findViewById<TextView>(R.id.textViewVariantName).text = variant.name
        // Cleared before isChecked is set so binding does not report a toggle.
        holder.switchView.setOnCheckedChangeListener(null)
        holder.switchView.text = option.name
        holder.switchView.isChecked = option.isAvailable == true
        holder.switchView.setOnCheckedChangeListener { _, checked ->
            option.id?.let { listener?.onVariantEnabledChanged(it, checked) }
        }
    }

    override fun getItemCount(): Int = rows.size
}
