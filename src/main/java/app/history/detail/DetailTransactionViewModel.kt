/*
 * Holds the transaction detail screen's data and its network calls, all made through the injected
 * PartnerApi and PartnerInfoRepository. Posting an id to transactionIdTrigger starts a detail
 * fetch whose RemoteResult stream is detailTransaction. transactionData keeps only its successful
 * values and is re-exposed under many alias names. The other methods each wrap one PartnerApi call
 * in resultLiveData.
 */
package app.history.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.PartnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import app.util.resultLiveData
import com.eldarel.partner.datasource.remote.request.CheckPinRequest
import com.eldarel.partner.datasource.remote.request.VoidTransactionRequest
import com.eldarel.partner.datasource.remote.response.CardDetailResponse
import com.eldarel.partner.datasource.remote.response.DetailEgiftResponse
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import com.eldarel.partner.datasource.remote.response.VoidTransactionResponse
import org.koin.core.KoinComponent
import org.koin.core.inject

class DetailTransactionViewModel : BaseViewModel(), KoinComponent {

    /**
     * Koin's inject() resolves lazily, but state reads dataSource during construction, so the
     * repository is resolved as soon as the view model is built, while service is resolved on the
     * first request.
     */
    private val service: PartnerApi by inject()
    private val dataSource: PartnerInfoRepository by inject()

    var hasLoaded: Boolean = false

    val state: LiveData<PartnerInfoEntity> = dataSource.partnerInfo

    val transactionIdTrigger = MutableLiveData<Int>()
    /**
     * switchMap starts a request for each id posted to the trigger and stops forwarding the
     * previous one, so posting 5 and then 7 leaves observers with results for 7 only; nothing is
     * fetched until detailTransaction is observed.
     */
    val detailTransaction = Transformations.switchMap(transactionIdTrigger) {
        resultLiveData<TransactionDetailResponse>({
            service.getTransactionDetail(it)
        })
    }

    /**
     * The loaded transaction, for the screens of the newer detail (ui/history/detailnew). Each of
     * them observes it under the names below and binds its own part of it (header, items, summary,
     * receipt); loading and failure reach them through detailTransaction.
     */
    val transactionData: LiveData<TransactionDetailResponse> = MediatorLiveData<TransactionDetailResponse>().apply {
        // Only Success values are copied, so a later Failure leaves the last loaded transaction in
        // place, and observers of transactionData never see an error.
        addSource(detailTransaction) { if (it is RemoteResult.Success) value = it.value }
    }
    /**
     * Every alias returns the same transactionData instance, so all of them deliver identical
     * values.
     */
    val transactionEvent get() = transactionData
    val transactionState get() = transactionData
    val transactionDetails get() = transactionData
    val clickDetail get() = transactionData
    val actions get() = transactionData
    val transactionHeader get() = transactionData
    val transactionItems get() = transactionData
    val transactionSummary get() = transactionData
    val voucherData get() = transactionData
    val resultData get() = transactionData

    /**
     * The returned LiveData is not stored here, so the caller must observe it to get the outcome.
     */
    fun checkTerminalPin(pin: String): LiveData<RemoteResult<String>> = resultLiveData({
        service.checkTerminalPin(CheckPinRequest(pin))
    })

    fun detailCard(cardNo: String): LiveData<RemoteResult<CardDetailResponse>> = resultLiveData({
        service.getCardDetail(cardNo)
    })

    fun voidTransaction(trxNo: String): LiveData<RemoteResult<VoidTransactionResponse>> = resultLiveData({
        service.voidTransaction(VoidTransactionRequest(trxNo))
    })

    fun detailEgift(trxNo: String, egiftNo: String): LiveData<RemoteResult<DetailEgiftResponse>> = resultLiveData({
        service.getEgiftDetail(trxNo, egiftNo)
    })

}
