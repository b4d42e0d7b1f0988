/*
 * Inflates the order contact layout into itself and shows the customer's name next to WhatsApp and
 * call buttons. When a child is added, each button gets a handler that reads the listener at click
 * time, so the listener may be set after construction. The two setButtonListener methods overwrite
 * those handlers with plain OnClickListeners, and whichever was assigned last takes effect.
 */
package app.order.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.res.ids.ViewIds
import com.eldarel.partner.common.widget.HtmlTextView
import id.tada.partner.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderCustomerView(context: Context) : ConstraintLayout(context) {

    var listener: OrderCustomerListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.content_order_contact, this, true)
    }

    /**
     * This runs for each child attached, including those added by the inflate in init, and each
     * run reassigns both handlers.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        with(findViewById<AppCompatImageButton>(ViewIds.bWhatsApp)) {
            onClick { listener?.onWhatsAppClick() }
        }
        with(findViewById<AppCompatImageButton>(ViewIds.bCall)) {
            onClick { listener?.onCallClick() }
        }
    }

    /**
     * The value lives only in the tvContactName view and is never cached here.
     */
    private var labelCustomer: String
        get() {
            val tvCustomer = findViewById<HtmlTextView>(ViewIds.tvContactName)
            return tvCustomer.text.toString()
        }
        set(label) {
            val tvCustomer = findViewById<HtmlTextView>(ViewIds.tvContactName)
            tvCustomer.setHtmlText(label)
        }

    fun setWAButtonListener(listener: OnClickListener?) {
        findViewById<AppCompatImageButton>(ViewIds.bWhatsApp).setOnClickListener(listener)
    }

    fun setCallButtonListener(listener: OnClickListener?) {
        findViewById<AppCompatImageButton>(ViewIds.bCall).setOnClickListener(listener)
    }

    /**
     * Set customer
     *
     * @param customerHtml string
     */
    fun setCustomer(customerHtml: String) {
        // The view is redrawn and re-measured because new HTML text can change its size.
        labelCustomer = customerHtml
        invalidate()
        requestLayout()
    }
}
