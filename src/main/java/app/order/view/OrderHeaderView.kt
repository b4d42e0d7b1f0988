/*
 * Shows an order's header (date, kind, status, delivery, driver, payment and table details) in a
 * ConstraintLayout built from an inflated layout. Each property writes straight into a child view,
 * and several setters also show or hide a section depending on whether the value is null or blank.
 * Because of this, getters read back the displayed text rather than a stored field. Presses on the
 * call, WhatsApp and tracking buttons are forwarded to the optional listener.
 */
package app.order.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import id.tada.partner.R
import kotlinx.android.synthetic.main.content_order_header.view.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderHeaderView@JvmOverloads constructor(
        context : Context
): ConstraintLayout(context) {

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this view and
        // the synthetic accessors used by every property below can reach them.
        LayoutInflater.from(context).inflate(R.layout.content_order_header, this, true)
    }

    /**
     * Optional; while it is null, button presses do nothing.
     */
    var listener: OrderHeaderListener? = null

    // The track button is only shown when there is a tracking URL.
    var trackUrl: String? = null
        set(value) {
            bTrackDriver.visibility = if (!value.isNullOrBlank()) View.VISIBLE else View.GONE
            field = value
        }

    var confirmationVisible: Boolean
        get() = textConfirmation.visibility == View.VISIBLE
        set(value) {
            // Showing the confirmation also shows the order notice, but hiding it leaves the
            // notice as it was.
            if (value) orderNotice.visibility = View.VISIBLE
            textConfirmation.visibility = if (value) View.VISIBLE else View.GONE
        }

    var tableNumber: String?
        get() = orderNotice.tableNumber
        set(value) {
            // A null table number never hides the notice, so once either setter shows it, it stays
            // visible.
            if (value != null) orderNotice.visibility = View.VISIBLE
            orderNotice.tableNumber = value
        }

    var deliveryTime: String?
        get() = textViewDeliveryTime.text.toString()
        set(value) {
            // The getter returns the displayed text, so after setting null it reads an empty
            // string, not null.
            if (value != null) {
                clDeliveryTimeInfo.visibility = View.VISIBLE
            } else {
                clDeliveryTimeInfo.visibility = View.GONE
            }
            textViewDeliveryTime.text = value
        }

    var deliveryMethod : String?
        get() = tvDeliveryInfoMethod.text.toString()
        set(value) {
            tvDeliveryInfoMethod.text = value
        }

    var driverInfo : String?
        get() = tvDriverInfo.text.toString()
        set(value) {
            // Non-null text goes through setHtmlText; null hides the driver section and clears the
            // text.
            if (value != null){
                clDeliveryInfo.visibility = View.VISIBLE
                tvDriverInfo.setHtmlText(value)
            }else {
                clDeliveryInfo.visibility = View.GONE
                tvDriverInfo.text =""
            }


        }


    var orderDate: String
        get() = tvOrderDate.text.toString()
        set(value) {
            tvOrderDate.text = value
        }

    var orderKind: String
        get() = tvKind.text.toString()
        set(value) {
            tvKind.text = value
        }

    var orderStatus: String
        get() = tvStatus.text.toString()
        set(value) {
            tvStatus.text = value
        }

    var orderStatusBackgroundResource: Int? = null
        set(value) {
            field = value
            // Null falls back to the half_capsule_pink drawable, so the status chip keeps a
            // background.
            if (value != null) {
                tvStatus.setBackgroundResource(value)
            } else {
                tvStatus.setBackgroundResource(R.drawable.half_capsule_pink)
            }
        }

    var paymentMethod: String?
        get() = textViewPaymentMethod.text.toString()
        set(value) {
            // An empty value hides the header but keeps the old text, so the getter still returns
            // the previous method.
            if (value.isNullOrEmpty()) {
                clPaymentHeader.visibility = View.GONE
            } else {
                clPaymentHeader.visibility = View.VISIBLE
                textViewPaymentMethod.text = value
            }
        }

    /**
     * Runs for each child added, including those added by inflation, and re-registers the three
     * click handlers each time.
     */
    override fun onViewAdded(view: View?) {
        super.onViewAdded(view)

        bDeliveryCall.onClick { _ ->
            listener?.onDeliveryCall()
        }
        bDeliveryWhatsApp.onClick { _ ->
            listener?.onDeliveryWhatsApp()
        }
        bTrackDriver.onClick { _ ->
            listener?.onTrackDriver()
        }
    }
}
