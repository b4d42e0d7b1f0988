/*
 * Inflates the order delivery layout and shows an order's address, delivery method and note, along
 * with a maps button and a copy-address row. The properties and setters keep no state of their
 * own: each one finds its child view by id and reads or writes it directly. Taps go to the
 * listener through handlers set whenever a child is added. setMapButtonListener replaces the maps
 * handler with a plain OnClickListener.
 */
package app.order.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.res.ids.ViewIds
import com.google.android.material.button.MaterialButton
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderDeliveryView(context: Context) : ConstraintLayout(context) {

    var listener: OrderDeliveryListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.content_order_delivery, this, true)
    }

    /**
     * The listener is read only when a button is tapped, so it can be assigned after inflation.
     * Each child addition reassigns both handlers.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        with(findViewById<MaterialButton>(ViewIds.bMaps)) {
            onClick { listener?.onMapClick() }
        }
        with(findViewById<LinearLayout>(ViewIds.bCopyAddress)) {
            onClick { listener?.onCopyAddressClick() }
        }
    }

    val buttonMapIsVisible: Boolean
        get() = findViewById<MaterialButton>(ViewIds.bMaps).isVisible

    val address: String
        get() = findViewById<TextView>(ViewIds.tvAddress).text.toString()

    val deliveryMethod: String
        get() = findViewById<TextView>(ViewIds.tvDeliveryMethod).text.toString()

    val notes: String
        get() = findViewById<TextView>(ViewIds.tvNote).text.toString()

    fun setMapButtonListener(listener: OnClickListener?) {
        findViewById<MaterialButton>(ViewIds.bMaps).setOnClickListener(listener)
    }

    fun setButtonMapIsVisible(isVisible: Boolean) {
        findViewById<MaterialButton>(ViewIds.bMaps).isVisible = isVisible
    }

    /**
     * Set address
     *
     * @param address string
     */
    fun setAddress(address: String?) {
        // A null address leaves the view empty, so the address getter then returns "".
        findViewById<TextView>(ViewIds.tvAddress).text = address
    }

    /**
     * Set note
     *
     * @param notes string
     */
    fun setNotes(notes: String?) {
        // A null or blank note hides the view, but its text is still set below.
        with(findViewById<TextView>(ViewIds.tvNote)) {
            if (notes.isNullOrBlank()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
        }
        val tvNote = findViewById<TextView>(ViewIds.tvNote)
        tvNote.run {
            // The note is inserted into the label_with_note resource through String.format. This
            // also happens when the view is hidden.
            text = context.getString(R.string.label_with_note).format(notes)
        }
    }

    /**
     * Set deliveryMethod
     *
     * @param deliveryMethod string
     */
    fun setDeliveryMethod(deliveryMethod: String?) {
        // The label and its value are shown or hidden together, so a blank method leaves no label
        // standing alone.
        if (deliveryMethod.isNullOrBlank()) {
            findViewById<TextView>(ViewIds.lbDeliveryMethod).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvDeliveryMethod).visibility = View.GONE
        } else {
            findViewById<TextView>(ViewIds.lbDeliveryMethod).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvDeliveryMethod).visibility = View.VISIBLE
        }
        // The text is set even when hidden, which replaces any earlier method instead of keeping
        // it.
        val tvDeliveryMethod = findViewById<TextView>(ViewIds.tvDeliveryMethod)
        tvDeliveryMethod.run {
            text = deliveryMethod
        }
    }
}
