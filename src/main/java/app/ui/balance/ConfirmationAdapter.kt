/*
 * Shows a list of title and content pairs in a RecyclerView: each ContentConfirmation in items
 * fills the two text views of one row inflated from item_confirmation_dialog_item.
 */
package app.ui.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.tada.partner.R

class ConfirmationAdapter() : RecyclerView.Adapter<ConfirmationViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    var items : List<ContentConfirmation> = listOf()
    override fun getItemCount(): Int {
       return items.size
    }

    /**
     * Looks the text views up on every bind because ConfirmationViewHolder keeps no view
     * references of its own.
     */
    override fun onBindViewHolder(holder: ConfirmationViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.textViewLabelTitle).text = item.title
        view.findViewById<TextView>(R.id.textViewSubtitle).text = item.content
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_confirmation_dialog_item,parent,false)
        return ConfirmationViewHolder(view)
    }

}
