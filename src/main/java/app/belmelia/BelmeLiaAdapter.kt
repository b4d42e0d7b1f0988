/*
 * Lists the fixed support contact options in a RecyclerView and passes a tapped option to the
 * constructor's callback. Rows are filled on bind with the option's icon, title, subtitle and
 * action label. Both the row and its action button report the same option.
 */
package app.belmelia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ViewIds
import app.model.ContactOption
import id.tada.partner.R

/** The ways to reach support, in display order: the contact activity's list and the contact screen's. */
internal val contactOptions = listOf(
    ContactOption(R.drawable.ic_16_telp_black, R.string.label_call_us_on, R.string.tada_phone_number, ContactOption.ContactAction.CALL),
    ContactOption(R.drawable.ic_24_whatsapp_black, R.string.label_whatsapp_on, R.string.tada_whatsapp_number, ContactOption.ContactAction.CHAT),
)

class BelmeLiaAdapter(private val onItemClickListener: (ContactOption) -> Unit) : 
    RecyclerView.Adapter<BelmeLiaAdapter.BelmeLiaHolder>() {

    private val items = contactOptions

    override fun onBindViewHolder(holder: BelmeLiaHolder, position: Int) {
        holder.itemView.apply {
            val data = items[position]
            findViewById<ImageView>(ViewIds.imageViewBelmeLia).setImageResource(data.resIcon)
            findViewById<TextView>(ViewIds.textViewTitle).setText(data.resTitle)
            findViewById<TextView>(ViewIds.textViewSubtitle).setText(data.resSubtitle)
            // The button's label comes from the action's toString, not from a string resource.
            findViewById<TextView>(ViewIds.buttonAction).text = data.actionName.toString()
            // A new listener is set on each bind, so a recycled button always reports the option
            // now in its row.
            findViewById<TextView>(ViewIds.buttonAction).setOnClickListener(BelmeLiaClickListener(data, onItemClickListener))
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BelmeLiaHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_contact_tada, parent, false)
        return BelmeLiaHolder(view)
    }

    inner class BelmeLiaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 when the holder has no current position, so getOrNull
                // yields null and the tap is ignored instead of throwing.
                items.getOrNull(adapterPosition)?.let { nonNullItem ->
                    onItemClickListener(nonNullItem)
                }
            }
        }
    }
}
