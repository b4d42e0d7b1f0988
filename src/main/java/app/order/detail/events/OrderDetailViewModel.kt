/*
 * Holds order-detail state and wraps each network call in a LiveData that emits Loading and then
 * the call's RemoteResult, for the observers in this package to consume. Status updates go through
 * an order repo instead of these wrappers. The network service comes from Koin and is internal, so
 * the top-level suspend extensions in this package can call it.
 */
package app.order.detail.events

import androidx.lifecycle.LiveData
import app.base.view.BaseViewModel
import app.franchise.order.repo.OrderRepo
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.partnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.datasource.remote.response.OrderList
import org.koin.core.KoinComponent
import org.koin.core.inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.updateOrderStatus
import app.util.CoroutineUtils
import kotlinx.coroutines.Dispatchers
import app.order.detail.events.changeDelivery as changeDeliveryCall
import app.order.detail.events.requestPickupAgain as requestPickupAgainCall

class OrderDetailViewModel : BaseViewModel(), KoinComponent {
    /**
     * Injected lazily by Koin, so the lookup happens on first access, at the first request.
     */
    internal val network: TadaPartnerService by inject()
    private val mapper = OrderRepo()
    private val repository: PartnerInfoRepository = partnerInfoRepository(this)

    init {
        val partnerInfo: LiveData<PartnerInfoEntity> = repository.partnerInfo
    }

    var orderId: Int? = null

    val orderList = MutableLiveData<OrderList>(null)
    /**
     * Filled by OrderDetailResponseObserver through postValue after a successful detail request.
     */
    val orderDetailLiveData = MutableLiveData<OrderDetailResponse>()

    // Each call emits Loading, then the result of the request, once the LiveData is observed.
    private fun <T> requestLiveData(call: suspend () -> retrofit2.Response<T>): LiveData<RemoteResult<T>> =
        liveData(Dispatchers.IO) {
            // Loading goes out first, so observers show the loader before the network call starts.
            emit(RemoteResult.Loading)
            emit(CoroutineUtils.safeApiCall { call() })
        }

    /**
     * Each call returns a new LiveData, so the request runs again for every returned instance once
     * it is observed.
     */
    fun loadOrderDetail(orderId: Int) = requestLiveData { orderDetailRequest(orderId) }

    fun requestPickupAgain(orderId: Int) = requestLiveData { requestPickupAgainCall(orderId) }

    fun changeDelivery(orderId: Int) = requestLiveData { changeDeliveryCall(orderId) }

    fun updateOrderStatus(orderId: Int, status: String) = mapper.updateOrderStatus(orderId, status)

    /** Declining an order sets its status to DECLINED. */
    fun cancelOrder(orderId: Int) = mapper.updateOrderStatus(orderId, "DECLINED")
}
