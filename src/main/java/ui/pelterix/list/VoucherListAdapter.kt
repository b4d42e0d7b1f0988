/*
 * Binds a list of Egift vouchers to RecyclerView rows, each showing expiry days, a thumbnail, a
 * name and a formatted amount. Name, amount and image come from the nested egiftMaster when it is
 * present, and otherwise from the Egift's own fields. setItems replaces the whole list. Each bound
 * row gets an ItemClickListener that reads the item back from items and calls onItemClickListener.
 */
package ui.pelterix.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.eldarel.partner.datasource.remote.models.Egift
import com.eldarel.partner.utils.formatNumber
import id.tada.partner.R
import app.res.ids.ViewIds
import java.text.DecimalFormatSymbols

class VoucherListAdapter(
    val context: Context,
    val currency: String,
    val currencySymbols: DecimalFormatSymbols?,
    var onItemClickListener: (Egift) -> Unit
) : RecyclerView.Adapter<VoucherViewHolder>() {

    /**
     * Starts empty so getItemCount returns 0 before setItems is called. It is internal so
     * ItemClickListener can read it.
     */
    internal var items: List<Egift> = ArrayList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        return VoucherViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_voucher_generation, parent, false))
    }

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val egift = items[position]
        val expiredDays = egift.expiredDays

        // Mengisi textViewExpired jika expiredDays tersedia, selain itu dikosongkan
        if (expiredDays != null) {
            holder.itemView.findViewById<TextView>(ViewIds.textViewExpired).text = String.format(holder.itemView.context.getString(R.string.input_lasted_for), expiredDays)
        } else {
            // Cleared explicitly because a recycled row keeps the text from the item it showed
            // before.
            holder.itemView.findViewById<TextView>(ViewIds.textViewExpired).text = ""
        }

        // egiftMaster?.imageUrl is null both when the master is missing and when it has no URL,
        // and in either case the Egift's own imageUrl is used.
        val imageUrl = egift.egiftMaster?.imageUrl ?: egift.imageUrl
        // Akan Tampil Image Dari Internet url = imageUrl,
        // Jika gagal dimuat, tampil image dari resources ic_transaction_voucher
        if (imageUrl != null) {
            Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.ic_transaction_voucher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.itemView.findViewById<AppCompatImageView>(ViewIds.imageViewThumbnail))
        } else {
            val thumbnail = holder.itemView.findViewById<AppCompatImageView>(ViewIds.imageViewThumbnail)
            // Cancels any load still pending for this recycled view, so a late result cannot
            // overwrite the fallback icon.
            Glide.with(context).clear(thumbnail)
            thumbnail.setImageResource(R.drawable.ic_transaction_voucher)
        }
        // Mengisi Textviewprogram egiftname
        holder.itemView.findViewById<TextView>(ViewIds.textViewProgramName).text = egift.egiftMaster?.egiftName ?: egift.egiftName
        val amount = egift.egiftMaster?.amount ?: egift.amount
        // Mengisi amount dengan format "<currency> %s"
        holder.itemView.findViewById<TextView>(ViewIds.textViewAmount).text = String.format("$currency %s", amount.formatNumber(currencySymbols = currencySymbols))

        // Menset Event Listener pada Item RecycleView
        holder.itemView.setOnClickListener(ItemClickListener(this, position))

    }

    // Mengganti daftar item dan memperbarui tampilan
    fun setItems(items: List<Egift>) {
        this.items = items
        // Redraws every row, because no per-item change is computed.
        notifyDataSetChanged()
    }
}
