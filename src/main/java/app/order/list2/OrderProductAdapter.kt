/*
 * Shows the products of one order as RecyclerView rows inflated from item_order_product into
 * OrderItemViewHolder. Each bind fills name, variant, quantity, weight and price, loads the
 * thumbnail with Glide, and shows or hides a notes card. Because rows are recycled, the image and
 * the notes are reset on their empty branches so a row does not keep the thumbnail or note of the
 * item it showed before. As with OrderFeeAdapter, items is set directly and assigning it does not
 * refresh rows.
 */
package app.order.list2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.eldarel.partner.TadaPartnerApp
import com.eldarel.partner.models.OrderItem
import id.tada.partner.R
import app.res.ids.ViewIds
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormatSymbols

class OrderProductAdapter(
  private val currencyCode: String,
  private val decimalFormatSymbols: DecimalFormatSymbols?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

  var items: List<OrderItem> = listOf()
  private val application: TadaPartnerApp by inject()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      RecyclerView.ViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)
    return OrderItemViewHolder(itemView)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val holder = (holder as OrderItemViewHolder)
    val item = items[position]
    holder.item = item
    holder.itemView.apply {
      findViewById<TextView>(ViewIds.textViewProductName).text = item.itemName
      findViewById<TextView>(ViewIds.textViewVariant).text = item.variantName
      findViewById<TextView>(ViewIds.textViewQty).text =
          String.format(context.getString(R.string.label_info_qty), item.quantity)
      // A null weight counts as zero; the value is divided by 1000 before formatting, so 1500.0
      // becomes 1.5 and null becomes 0.0.
      val weight = (item.weight ?: 0.0) / 1000
      findViewById<TextView>(ViewIds.textViewWeight).text =
          String.format(
              context.getString(R.string.template_item_weight),
              weight
          )
      // The Boolean passed to formatAmount is true only when currencyCode is exactly "Rp".
      findViewById<TextView>(ViewIds.textViewPrice).text =
          "$currencyCode ${item.price.formatAmount(currencyCode == "Rp", decimalFormatSymbols = decimalFormatSymbols)}"
      val imageUrl = item.image
      // With no URL, any pending load is cleared and the thumbnail is emptied.
      if (imageUrl != null) {
        // DiskCacheStrategy.ALL keeps both the fetched data and the center-cropped result on disk
        // for later binds.
        Glide.with(findViewById<AppCompatImageView>(ViewIds.imageViewThumbnail).context)
            .asBitmap()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(findViewById<AppCompatImageView>(ViewIds.imageViewThumbnail))
      } else {
        val thumbnail = findViewById<AppCompatImageView>(ViewIds.imageViewThumbnail)
        Glide.with(thumbnail.context).clear(thumbnail)
        thumbnail.setImageDrawable(null)
      }
      // The card is shown and hidden explicitly in both branches since a recycled row may arrive
      // in either state.
      if (item.notes != null) {
        findViewById<MaterialCardView>(ViewIds.orderItemNotesContainer).isVisible = true
        findViewById<TextView>(ViewIds.textViewItemNote).text =
            context.getString(R.string.template_item_notes).format(item.notes)
      } else {
        findViewById<MaterialCardView>(ViewIds.orderItemNotesContainer).isGone = true
        findViewById<TextView>(ViewIds.textViewItemNote).text = ""
      }
    }
  }

  override fun getItemCount(): Int = items.size
}
