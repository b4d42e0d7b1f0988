package app.ui.transaction.success

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.util.resultLiveData
import com.eldarel.partner.datasource.remote.response.TransactionDetailResponse
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Loads the transaction a success screen shows. Setting transactionId starts the lookup; the screen
 * keeps the loaded detail in transactionDetail for printing.
 */
class TransactionSuccessViewModel : BaseViewModel(), KoinComponent {

    private val service: PartnerApi by inject()

    val transactionId = MutableLiveData<Int>()

    val transactionDetail = MutableLiveData<TransactionDetailResponse>()

    val remoteResult: LiveData<RemoteResult<TransactionDetailResponse>> =
        Transformations.switchMap(transactionId) { id ->
            resultLiveData({ service.getTransactionDetail(id) })
        }
}
