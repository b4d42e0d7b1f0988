/*
 * Shows the names of sent e-gifts, one inflated item_egift_sent row per entry.
 */
package app.pelterix.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import com.eldarel.partner.datasource.remote.response.EgiftGenerateAsStoreResponse.Egift
import id.tada.partner.R

class EgiftVoucherAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method
     * afterwards.
     */
    var items: List<Egift> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder only ever creates EgiftViewHolder.
        val item = items[position]
        (holder as EgiftViewHolder).itemView.findViewById<TextView>(ViewIds.textViewTitle).text = item.name
    }

    override fun getItemCount(): Int = items.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_egift_sent, parent, false)
        return EgiftViewHolder(view)
    }

    inner class EgiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
