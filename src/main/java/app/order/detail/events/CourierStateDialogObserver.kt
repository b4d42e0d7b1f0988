/*
 * Observes a courier request's RemoteResult values and drives the fragment from them. The loader
 * shows only during Loading, a failure becomes a message, and a success updates the order status
 * by request code and finishes the fragment with a result.
 */
package app.order.detail.events

import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.getErrorMessage
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import androidx.lifecycle.Observer

internal class CourierStateDialogObserver<T : Any>(
    private val requestCode: Int,
    private val fragment: OrderDetailFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        if (it is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        if (it is RemoteResult.Failure) {
            // orEmpty turns a null error message into empty text, so showMessage always gets a
            // string.
            fragment.showMessage(it.getErrorMessage().orEmpty())
        } else if (it is RemoteResult.Success<*>) {
            fragment.updateOrderStatus(requestCode)
            fragment.finishWithResult()
        }
    }
}
