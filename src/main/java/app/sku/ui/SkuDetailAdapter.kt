/*
 * Shows a read-only list of SKU items, one row per item, with name, category, SKU code, quantity
 * and a price that appears only when set. Callers pass a new list to setItems, which swaps it in
 * and redraws every row. Each row binds through the views that SkuDetailViewHolder has already
 * looked up.
 */
package app.sku.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.models.SkuItem
import app.util.formatCurrency
import id.tada.partner.R
import java.text.DecimalFormatSymbols

class SkuDetailAdapter(
    val currencyCode: String,
    val formatSymbols: DecimalFormatSymbols?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    var items: List<SkuItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sku_detail, parent, false)
        return SkuDetailViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SkuDetailViewHolder).apply {
            val skuItem = items[position]

            textViewItemName.text = skuItem.name
            textViewCategory.text = skuItem.category
            // A null price hides the whole price block, not just the text.
            if (skuItem.price != null) {
                layoutPrice.visibility = View.VISIBLE
                // formats the price; the trailing 6 is the mask of defaulted arguments
                val price = currencyCode + " " + skuItem.price.formatCurrency(decimalFormatSymbol = formatSymbols)
                // trim drops the separating space when currencyCode is blank.
                textViewPrice.text = price.trim()
            } else {
                layoutPrice.visibility = View.GONE
            }
            textViewSku.text = skuItem.sku
            textViewQty.text = skuItem.quantity.toString()
        }
    }

    /**
     * Replaces the whole list and redraws every row; no per-item diff is computed.
     */
    fun setItems(newItems: List<SkuItem>) {
        items = newItems
        notifyDataSetChanged()
    }
}
