package app.order.detail.events

import app.model.StatusTransition
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import e.f.a.c.r.c

internal class ConfirmInfoDismissAction(
    private val fragment: OrderDetailFragment,
    private val orderId: Int,
    private val info: StatusTransition
) : (c) -> Unit {
    override fun invoke(config: c) {
        // The status change is started before k() runs on the passed object.
        fragment.changeOrderStatus(orderId, info)
        config.k()
    }
}
