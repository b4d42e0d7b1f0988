/*
 * Wraps the order payment layout and exposes one property, paymentMethod, which writes to and
 * reads back the text of its payment method label, with no visibility handling.
 */
package app.order.view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import id.tada.partner.R
import kotlinx.android.synthetic.main.content_order_payment.view.*

class OrderPaymentView@JvmOverloads constructor(
        context : Context
): ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.content_order_payment, this, true)
    }

    var paymentMethod: String
        get() = tvPaymentMethod.text.toString()
        set(value) {
            tvPaymentMethod.text = value
        }

}
