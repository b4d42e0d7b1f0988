/*
 * Holds the network calls behind the renewal success screen and exposes their outcomes as LiveData
 * of RemoteResult. Transaction and card details are loaded by setting an id on detailTrigger or a
 * query on cardQuery, which switchMap turns into a request. PIN checks and voids build a new
 * LiveData on every call.
 */
package app.renewal.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import app.franchise.order.repo.partnerInfoRepository
import app.datasource.remote.RemoteResult
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.request.CheckPinRequest
import com.eldarel.partner.datasource.remote.request.VoidTransactionRequest
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import app.util.CoroutineUtils
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.File

class RenewalSuccessViewModel : BaseViewModel(), KoinComponent {

    var file: File? = null

    private val network: TadaPartnerService by inject()

    /**
     * The repository is given this view model when it is created, and its partnerInfo is exposed
     * as state.
     */
    private val repository = partnerInfoRepository(this)

    val state = repository.partnerInfo

    val detailTrigger = MutableLiveData<Int>()
    val cardQuery = MutableLiveData<String>()

    /**
     * switchMap stops following the old request when detailTrigger changes. If 5 and then 7 are
     * posted, only the request for 7 reaches observers after that.
     */
    val detailTransaction: LiveData<RemoteResult<TransactionDetailResponse>> =
        Transformations.switchMap(detailTrigger) {
            CoroutineUtils.resultLiveData({
                network.getTransactionDetail(it)
            })
        }

    /**
     * Works like detailTransaction, keyed by the latest cardQuery string.
     */
    val cardDetail: LiveData<RemoteResult<CardDetailResponse>> =
        Transformations.switchMap(cardQuery) {
            CoroutineUtils.resultLiveData({
                network.getCardDetail(it)
            })
        }

    /**
     * Each call returns a separate LiveData, so the caller must observe the one it was given.
     */
    fun checkTerminalPin(pin: String) =
        CoroutineUtils.resultLiveData({
            val request = CheckPinRequest(pin)
            network.checkTerminalPin(request)
        })

    /**
     * trxNo is wrapped in VoidTransactionRequest, and the result comes through the returned
     * LiveData.
     */
    fun voidTransaction(trxNo: String) =
        CoroutineUtils.resultLiveData({
            network.voidTransaction(VoidTransactionRequest(trxNo))
        })
}
