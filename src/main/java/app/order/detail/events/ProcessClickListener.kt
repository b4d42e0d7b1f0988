package app.order.detail.events

import android.view.View
import com.eldarel.partner.model.OrderStatusTransition as StatusTransition
import app.shared.AnalyticManager
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import kotlin.jvm.internal.Ref

internal class ProcessClickListener(
    private val fragment: OrderDetailFragment,
    private val orderId: Int,
    // Shared holder, read on each click so later changes to the transition are used.
    private val info: Ref.ObjectRef<StatusTransition>
) : View.OnClickListener {
    /**
     * Analytics is logged before the dialog opens, so each tap counts even if the dialog is never
     * confirmed.
     */
    override fun onClick(v: View) {
        AnalyticManager.getInstance().logView("order_process")
        fragment.confirmOrderAction(orderId, info.element)
    }
}
