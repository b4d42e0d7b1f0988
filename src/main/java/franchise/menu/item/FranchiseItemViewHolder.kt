/*
 * Binds one franchise menu row: its name, photo and store availability switch, plus a nested list
 * that can be expanded when the item has several variants. setData fills the views and restores
 * the expanded state. expand and collapse toggle the nested list and report the change to the
 * MenuExpansionListener, which the menu adapter sets to itself. Variant switch changes from the
 * nested VariantMenuAdapter come back through onVariantChecked and go on to that same listener.
 */
package franchise.menu.item

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import app.util.formatPrice
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColorResource

class FranchiseItemViewHolder(view: View) : RecyclerView.ViewHolder(view), VariantCheckCallback {

    var nameView: TextView = view.findViewById(R.id.tvMenuName)
    var priceView: TextView = view.findViewById(R.id.textViewPrice)
    var imageView: ImageView = view.findViewById(R.id.ivMenu)
    var expandButton: Button = view.findViewById(R.id.buttonExpand)
    var collapseButton: Button = view.findViewById(R.id.buttonCollapse)
    var switchView: Switch = view.findViewById(R.id.swMenu)
    var variantRecycler: RecyclerView = view.findViewById(R.id.recyclerVariant)

    /**
     * The currently bound item, read by expand and collapse so their callbacks report the right
     * row.
     */
    var item: FranchiseItem? = null
    var listener: MenuExpansionListener? = null
    var storeId = 0
    var currencyDisplay = ""


    fun setData(
        item: FranchiseItem?,
        storeId: Int,
        currencyDisplay: String,
        listener: MenuExpansionListener,
        isExpanded: Boolean
    ) {
        // These fields are stored before the null check, so a later expand or collapse uses this
        // bind's listener, and a null item makes them report nothing.
        this.listener = listener
        this.currencyDisplay = currencyDisplay
        this.storeId = storeId
        this.item = item

        if (item == null) return

        nameView.text = item.name
        // Hidden by default; only the single-variant branch below shows the price.
        priceView.visibility = View.GONE

        switchView.isChecked = item.itemStoreAvailability?.isStoreEnabled(storeId) == true

        // The placeholder is set first because a recycled holder may still show the previous row's
        // photo; items without an image keep it.
        this.imageView.setImageResource(R.drawable.ic_no_image_item)
        item.image?.let {
            // request builder with the image url as its model
            val builder = Glide.with(this.itemView.context).asDrawable()
            builder.load(it)
            builder.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_no_image_item)
                .error(R.drawable.ic_no_image_item)
                .centerCrop()
                .into(this.imageView)
        }

        // Enabled items get normal colours and no filter; disabled ones are greyed, and their
        // photo is turned to greyscale by a zero-saturation matrix.
        if (item.itemStoreAvailability?.isStoreEnabled(storeId) == true) {
            switchView.isChecked = true
            nameView.textColorResource = R.color.mine_shaft
            priceView.textColorResource = R.color.blaze_orange
            imageView.colorFilter = null
        } else {
            switchView.isChecked = false
            nameView.textColorResource = R.color.loblolly
            priceView.textColorResource = R.color.loblolly
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)
            val colorFilter = ColorMatrixColorFilter(matrix)
            imageView.colorFilter = colorFilter
        }

        // The handlers are reattached on every bind and both go through expand or collapse, so the
        // adapter's expanded set follows each tap.
        expandButton.onClick {
            expand()
        }
        collapseButton.onClick {
            collapse()
        }

        // Restores the state the adapter remembered and reports it again, which has no effect for
        // an id already in the set.
        if (isExpanded) {
            this.expand()
        } else {
            this.collapse()
        }


        item.variants?.let {
            // Two or more variants get a fresh nested adapter on each bind, with this holder as
            // the callback for their switches.
            if (it.size > 1) {
                val adapter = VariantMenuAdapter(this.currencyDisplay, this.storeId)
                adapter.listener = this
                adapter.variants.clear()
                adapter.variants.addAll(it)
                adapter.notifyDataSetChanged()

                val recyclerView: RecyclerView = this.itemView.findViewById(R.id.recyclerVariant)
                val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
                this.variantRecycler.layoutManager = layoutManager
                this.variantRecycler.adapter = adapter
            } else {
                // With one variant or none the row cannot expand, and collapse also removes the
                // item from the adapter's expanded set; with an empty list the price stays hidden.
                this.collapse()
                this.expandButton.visibility = View.GONE

                val variant = it.firstOrNull()
                variant?.let {
                    // trim drops the leading space when currencyDisplay is empty.
                    this.priceView.text = "${this.currencyDisplay} ${it.price.formatPrice()}".trim()
                    this.priceView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun collapse() {
        item?.let {
            listener?.onItemCollapsed(it)
        }
        val recyclerView: RecyclerView = this.itemView.findViewById(R.id.recyclerVariant)
        recyclerView.visibility = View.GONE
        expandButton.visibility = View.VISIBLE
        collapseButton.visibility = View.GONE
    }

    fun expand() {
        item?.let {
            listener?.onItemExpanded(it)
        }
        expandButton.visibility = View.GONE
        val recyclerView: RecyclerView = this.itemView.findViewById(R.id.recyclerVariant)
        recyclerView.visibility = View.VISIBLE
        collapseButton.visibility = View.VISIBLE
    }

    /**
     * Forwards a variant switch change from the nested list to the row's listener.
     */
    override fun onVariantChecked(variant: FranchiseItemVariant, isChecked: Boolean) {
        listener?.onVariantChecked(variant, isChecked)
    }
}
