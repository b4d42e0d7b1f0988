/*
 * Each ContactOption from submitList fills one item_contact_tada row with its icon, title,
 * subtitle and action label. Both the action button and the whole row get a BelmeLiaClickListener
 * built from that option and the adapter's callback. DIFF lets submitList update only the rows
 * that changed.
 */
package id

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.belmelia.BelmeLiaClickListener
import app.model.ContactOption
import app.res.ids.ViewIds
import id.tada.partner.R

/**
 * The contact options handed in with submitList, in the rows of item_contact_tada; a tap on a row or
 * its action button passes the option to [onItemClickListener].
 */
class ContactAdapter(private val onItemClickListener: (ContactOption) -> Unit) :
    ListAdapter<ContactOption, ContactAdapter.ContactHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder =
        ContactHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact_tada, parent, false))

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        // Reads from the list last handed to submitList.
        val data = getItem(position)
        holder.itemView.apply {
            findViewById<ImageView>(ViewIds.imageViewBelmeLia).setImageResource(data.resIcon)
            findViewById<TextView>(ViewIds.textViewTitle).setText(data.resTitle)
            findViewById<TextView>(ViewIds.textViewSubtitle).setText(data.resSubtitle)
            findViewById<TextView>(ViewIds.buttonAction).text = data.actionName.toString()
            // A new listener is attached on every bind, so a recycled row never keeps the option
            // it showed before.
            findViewById<TextView>(ViewIds.buttonAction).setOnClickListener(BelmeLiaClickListener(data, onItemClickListener))
            // The whole row gets its own listener too, so a tap outside the button also reports
            // the option.
            setOnClickListener(BelmeLiaClickListener(data, onItemClickListener))
        }
    }

    class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<ContactOption>() {
            // Rows are matched by actionName, so two options with the same action count as the
            // same row. Contents are compared with equals.
            override fun areItemsTheSame(oldItem: ContactOption, newItem: ContactOption) = oldItem.actionName == newItem.actionName
            override fun areContentsTheSame(oldItem: ContactOption, newItem: ContactOption) = oldItem == newItem
        }
    }
}
