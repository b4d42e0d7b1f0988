/*
 * Holds the state for the settlement history detail screen. Setting detailId starts a network
 * fetch of that settlement's detail, exposed as detail. The report summaries are built only from
 * response, which is a separate holder that is set independently of detail. loadingState mirrors
 * the partner info from the repository.
 */
package app.settlement.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.base.view.BaseViewModel
import app.datasource.remote.NetworkLiveData
import app.datasource.remote.PartnerApi
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.partnerInfoRepository
import app.settlement.summary.buildReports
import com.eldarel.partner.datasource.remote.response.SettlementHistoryDetailResponse
import org.koin.core.KoinComponent
import org.koin.core.inject

class SettlementHistoryDetailViewModel : BaseViewModel(), KoinComponent {
    private val network: PartnerApi by inject()
    private val repository: PartnerInfoRepository = partnerInfoRepository(this)
    val loadingState = repository.partnerInfo

    val detailId = MutableLiveData<Int>()
    val response = MutableLiveData<SettlementHistoryDetailResponse>()
    /**
     * switchMap builds a new NetworkLiveData for each id and drops the previous one, so only the
     * latest id's result reaches observers.
     */
    val detail = detailId.switchMap {
        NetworkLiveData(scope.coroutineContext) { network.getSettlementDetail(it) }
    }

    /**
     * This yields null when response is null or has no details, so observers must handle an empty
     * state.
     */
    val summaries = response.map {
        if (it?.details == null) null
        else buildReports(application, it)
    }
}
