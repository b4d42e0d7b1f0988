/*
 * Sends a new status string for one order to the server; the returned LiveData emits Loading
 * first, then the guarded call's result.
 */
package app.franchise.order.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.request.UpdateOrderRequest

internal fun OrderRepo.updateOrderStatus(orderId: Int, status: String): LiveData<RemoteResult<*>> = liveData {
    emit(RemoteResult.Loading)

    val response = CoroutineUtils.safeApiCall {
        service.setOrderStatus(orderId, UpdateOrderRequest(status))
    }
    emit(response)
}
