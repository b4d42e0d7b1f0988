package app.order.detail.events

import androidx.lifecycle.LiveData
import app.base.view.BaseViewModel
import app.franchise.order.repo.OrderRepo
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.partnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import com.eldarel.partner.datasource.remote.TadaPartnerService
import com.eldarel.partner.datasource.remote.response.OrderDetailResponse
import com.eldarel.partner.datasource.remote.response.OrderList
import org.koin.core.KoinComponent
import org.koin.core.inject
import q.r.k0

/**
 * The service is injected lazily by Koin, resolving on first access rather than at construction.
 */
class OrderDetailViewModel : BaseViewModel(), KoinComponent {
    /**
     * Internal so the suspend extension functions in this package can reach the service.
     */
    internal val network: TadaPartnerService by inject()
    private val mapper = OrderRepo()
    private val repository: PartnerInfoRepository = partnerInfoRepository()

    init {
        val partnerInfo: LiveData<PartnerInfoEntity> = repository.partnerInfo
    }

    private var lastRequestId: Int? = null

    val orderListLiveData = k0<OrderList>(null)
    val orderDetailLiveData = k0<OrderDetailResponse>()
}
