/*
 * Observes the result of one order's status-change request. A loader shows only during Loading,
 * failures become a message, and a success ends the screen in one of two ways, chosen by the
 * transition's API value.
 */
package app.order.detail.events

import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.getErrorMessage
import com.eldarel.partner.model.OrderStatusTransition as StatusTransition
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import androidx.lifecycle.Observer

internal class DeliveryStateObserver<T : Any>(
    private val fragment: OrderDetailFragment,
    private val info: StatusTransition,
    private val orderId: Int
) : Observer<T> {
    override fun onChanged(it: T) {
        if (it is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        if (it is RemoteResult.Failure) {
            fragment.showMessage(it.getErrorMessage().orEmpty())
        } else if (it is RemoteResult.Success<*>) {
            // For ON_DELIVERY the order status is refreshed and the screen finishes plainly. Any
            // other value, such as DECLINED, shows the transition's success text and then finishes
            // with true.
            if (info.apiFormat == "ON_DELIVERY") {
                fragment.updateOrderStatus(orderId)
                fragment.finishWithResult()
            } else {
                val message = fragment.getString(info.successMessageId)
                fragment.showMessage(message)
                fragment.finishWithResult(true)
            }
        }
    }
}
