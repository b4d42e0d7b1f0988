/*
 * Holds one editable SKU row: the input layouts and remove button looked up from the item view,
 * the row's text watchers made by SkuEditAdapter, and the SkuItem currently bound. The adapter
 * sets item and the watcher positions on bind, and it attaches the watchers to the fields on
 * attach and removes them on detach.
 */
package app.sku.ui

import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import app.shared.CurrencyTextWatcher
import com.google.android.material.textfield.TextInputLayout
import com.eldarel.partner.models.SkuItem
import id.tada.partner.R
import android.view.View
import java.text.DecimalFormat

class SkuEditViewHolder constructor(
    itemView: View,
    var nameWatcher: SkuEditAdapter.NameTextWatcher,
    var categoryWatcher: SkuEditAdapter.CategoryTextWatcher,
    var priceTextWatcher: SkuEditAdapter.PriceTextWatcher,
    var skuWatcher: SkuEditAdapter.SkuTextWatcher,
    var qtyWatcher: SkuEditAdapter.QtyTextWatcher,
    var decimalFormat: DecimalFormat
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Replaced by the adapter on every attach and null until the row is first attached; it formats
     * the price field as the user types.
     */
    internal var priceWatcher: CurrencyTextWatcher? = null

    var item: SkuItem? = null
    var buttonRemoveItem: AppCompatImageButton = itemView.findViewById(R.id.buttonRemoveItem)
    var textInputItemName: TextInputLayout = itemView.findViewById(R.id.textInputItemName)
    var textInputCategory: TextInputLayout = itemView.findViewById(R.id.textInputCategory)
    var textInputPrice: TextInputLayout = itemView.findViewById(R.id.textInputPrice)
    var textInputQty: TextInputLayout = itemView.findViewById(R.id.textInputQty)
    var textInputSku: TextInputLayout = itemView.findViewById(R.id.textInputSku)
}
