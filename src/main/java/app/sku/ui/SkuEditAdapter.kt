/*
 * Drives an editable list of SKU rows in which every edit is written back into the matching
 * SkuItem in items. Each holder gets its own watchers in onCreateViewHolder. onBindViewHolder
 * fills the fields and then points those watchers at the row's index, and the attach and detach
 * callbacks hook the watchers to the fields and unhook them. Price edits are formatted by a
 * CurrencyTextWatcher and parsed back into a number by PriceTextWatcher, while addItem and
 * removeItem keep notifications and the first row's remove button in step.
 */
package app.sku.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.shared.CurrencyTextWatcher
import com.eldarel.partner.models.SkuItem
import id.tada.partner.R
import java.text.DecimalFormat

class SkuEditAdapter
/**
 * RemoveClickListener calls removeClickListener with the row's item and index; nothing in that
 * path calls removeItem itself.
 */
constructor(val decimalFormat: DecimalFormat, var removeClickListener: (skuItem: SkuItem, position: Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Passed to parseAmount; for example, maximumFractionDigits 2 gives true and 0 gives false.
    val allowDecimal: Boolean = decimalFormat.maximumFractionDigits > 0

    var items = mutableListOf<SkuItem>(SkuItem())

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as SkuEditViewHolder).apply {
            textInputItemName.editText?.addTextChangedListener(nameWatcher)
            textInputCategory.editText?.addTextChangedListener(categoryWatcher)
            textInputPrice.editText?.addTextChangedListener(priceTextWatcher)
            textInputSku.editText?.addTextChangedListener(skuWatcher)
            textInputQty.editText?.addTextChangedListener(qtyWatcher)

            // Drops the formatter left from an earlier attach before building a new one, so
            // reattaching a recycled row does not stack two CurrencyTextWatchers on the field.
            textInputPrice.editText?.removeTextChangedListener(priceWatcher)
            priceWatcher = CurrencyTextWatcher(
                textInputPrice.editText!!,
                decimalFormat.maximumFractionDigits > 0,
                decimalFormat.decimalFormatSymbols
            )
            textInputPrice.editText?.addTextChangedListener(priceWatcher)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as SkuEditViewHolder).apply {
            textInputItemName.editText?.removeTextChangedListener(nameWatcher)
            textInputCategory.editText?.removeTextChangedListener(categoryWatcher)
            textInputPrice.editText?.removeTextChangedListener(priceTextWatcher)
            textInputPrice.editText?.removeTextChangedListener(priceWatcher)
            textInputSku.editText?.removeTextChangedListener(skuWatcher)
            textInputQty.editText?.removeTextChangedListener(qtyWatcher)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_sku_layout, parent, false)
        // Watchers are made once per holder and reused when the holder is rebound to other
        // positions.
        val nameWatcher = NameTextWatcher()
        val categoryTextWatcher = CategoryTextWatcher()
        val priceTextWatcher = PriceTextWatcher()
        val skuWatcher = SkuTextWatcher()
        var qtyWatcher = QtyTextWatcher()
        return SkuEditViewHolder(
            itemView,
            nameWatcher,
            categoryTextWatcher,
            priceTextWatcher,
            skuWatcher,
            qtyWatcher,
            decimalFormat
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SkuEditViewHolder).apply {
            item = items[adapterPosition]

            textInputItemName.editText?.setText(item!!.name)
            textInputCategory.editText?.setText(item!!.category)
            // Cleared first so a recycled row whose item has no price does not keep the previous
            // item's text.
            textInputPrice.editText?.setText("")
            item!!.price?.apply {
                textInputPrice.editText?.setText(decimalFormat.format(this))
            }
            textInputSku.editText?.setText(item!!.sku)
            // A quantity of 0 or below shows an empty field rather than the number.
            textInputQty.editText?.setText("")
            if (item!!.quantity > 0) {
                textInputQty.editText?.setText(item!!.quantity.toString())
            }

            // Set after the fields are filled, so a watcher already attached during the setText
            // calls above still writes to its earlier position.
            nameWatcher.position = adapterPosition
            categoryWatcher.position = adapterPosition
            priceTextWatcher.position = adapterPosition
            skuWatcher.position = adapterPosition
            qtyWatcher.position = adapterPosition

            // A single row gets a disabled button; RemoveClickListener checks the count again.
            buttonRemoveItem.isEnabled = itemCount > 1
            buttonRemoveItem.setOnClickListener(RemoveClickListener(this@SkuEditAdapter, position))

        }
    }

    fun addItem() {
        items.add(SkuItem())
        notifyItemRangeInserted(items.size - 1, 1)
        // Row 0 is rebound because its remove button depends on itemCount: going from 1 to 2 items
        // turns the button from disabled to enabled.
        notifyItemRangeChanged(0, 1, null)
    }

    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRangeRemoved(position, 1)
        // Rebinds every row from the removed index to the end so that their watchers and
        // RemoveClickListener get the shifted indexes; for example, removing index 1 of 3 leaves 2
        // items and rebinds only the new index 1.
        notifyItemRangeChanged(position, itemCount - position, null)
        // Row 0 is rebound so its button is disabled when one item remains.
        notifyItemRangeChanged(0, 1, null)
    }

    inner class NameTextWatcher : TextWatcher {
        var position = 0

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Copies the whole field text into the item on every change, at the index set in
         * onBindViewHolder.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            items[position].name = s.toString()
        }

    }

    inner class CategoryTextWatcher : TextWatcher {
        var position = 0

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            items[position].category = s.toString()
        }

    }

    inner class SkuTextWatcher : TextWatcher {
        var position = 0

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            items[position].sku = s.toString()
        }

    }

    inner class PriceTextWatcher : TextWatcher {
        var position = 0

        /**
         * Parses the final text into the item's price; text that cannot be parsed sets the price
         * to null, and a null Editable leaves the price unchanged.
         */
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                val priceText = s.toString()
                try {
                    val price = CurrencyTextWatcher.parseAmount(priceText, allowDecimal)
                    println("priceText: $priceText")
                    println("price: $price")
                    items[position].price = price
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    items[position].price = null
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    inner class QtyTextWatcher : TextWatcher {
        var position = 0

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        /**
         * Blank text resets the quantity to 0; text that is not an Int, such as a number too large
         * for Int, leaves the previous quantity in place.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.toString().isNotBlank()) {
                s.toString().toIntOrNull()?.let { items[position].quantity = it }
            } else {
                items[position].quantity = 0
            }
        }

    }

    companion object
}
