/*
 * Click handler for declining an order. It logs an analytics view event, then asks the fragment to
 * confirm a transition whose API value is DECLINED, with cancel wording for the button, title,
 * message and success text.
 */
package app.order.detail.events

import android.view.View
import com.eldarel.partner.model.OrderStatusTransition as StatusTransition
import app.shared.AnalyticManager
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import id.tada.partner.R

internal class DeclineClickListener(
    private val fragment: OrderDetailFragment,
    private val orderId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticManager.getInstance().logView("order_decline")
        // Builds a new transition on each click and only requests confirmation, so the status
        // change is left to the fragment.
        fragment.confirmOrderAction(
            orderId,
            StatusTransition(
                actionName = R.string.cancel_it,
                successMessageId = R.string.info_order_cancel_success,
                apiFormat = "DECLINED",
                confirmTitle = R.string.title_order_cancel,
                confirmMessage = R.string.message_order_cancel
            )
        )
    }
}
