/*
 * Observes an order-detail request. The loader shows during Loading and hides otherwise, failures
 * become a message, and a successful response is passed to the view model's order-detail LiveData.
 */
package app.order.detail.events

import app.datasource.remote.RemoteResult
import com.eldarel.partner.common.extensions.getErrorMessage
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.ui.order.detail.OrderDetailFragment
import androidx.lifecycle.Observer

internal class OrderDetailResponseObserver<T : Any>(
    private val fragment: OrderDetailFragment
) : Observer<T> {
    override fun onChanged(it: T) {
        if (it is RemoteResult.Loading) fragment.showLoader()
        else fragment.dismissLoader()

        if (it is RemoteResult.Failure) {
            fragment.showMessage(it.getErrorMessage().orEmpty())
        } else if (it is RemoteResult.Success<*>) {
            // The cast expects the success value to be an OrderDetailResponse; any other type
            // throws ClassCastException here.
            val orderDetail = it.value as OrderDetailResponse
            // postValue is used so the update is delivered on the main thread, whichever thread
            // the observer runs on.
            fragment.viewModel
                .orderDetailLiveData.postValue(orderDetail)
        }
    }
}
