/*
 * Inflates the order items layout into itself and adds no behaviour of its own; it only hosts that
 * layout.
 */
package app.order.view

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import id.tada.partner.R

class OrderItemsView@JvmOverloads constructor(
        context : Context
): ConstraintLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.content_order_items, this, true)
    }

}
