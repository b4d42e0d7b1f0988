/*
 * Holds the views of one SKU detail row, looked up once when the holder is created so each bind
 * reuses them; layoutPrice is a container, so the adapter can hide the entire price block.
 */
package app.sku.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class SkuDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textViewItemName = itemView.findViewById<TextView>(R.id.textViewItemName)
    val textViewCategory = itemView.findViewById<TextView>(R.id.textViewCategory)
    val layoutPrice = itemView.findViewById<View>(R.id.layoutPrice)
    val textViewPrice = itemView.findViewById<TextView>(R.id.textViewPrice)
    val textViewSku = itemView.findViewById<TextView>(R.id.textViewSku)
    val textViewQty = itemView.findViewById<TextView>(R.id.textViewQty)
}
