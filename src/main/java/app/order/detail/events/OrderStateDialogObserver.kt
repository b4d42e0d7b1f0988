/*
 * Observes an order-state request's RemoteResult values. The loader shows only while Loading, a
 * failure becomes a message, and a success updates the order status by request code, then finishes
 * with a result.
 */
package app.order.detail.events

import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.getErrorMessage
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import androidx.lifecycle.Observer

internal class OrderStateDialogObserver<T : Any>(
    private val requestCode: Int,
    private val fragment: OrderDetailFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        // Any value other than Loading hides the loader, even one that is not a RemoteResult.
        if (it is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        if (it is RemoteResult.Failure) {
            fragment.showMessage(it.getErrorMessage().orEmpty())
        } else if (it is RemoteResult.Success<*>) {
            fragment.updateOrderStatus(requestCode)
            fragment.finishWithResult()
        }
    }
}
