/*
 * Pages transaction history from a remote API for the Android Paging library and drops
 * transactions whose type is DEFAULT. Each load runs on an IO coroutine in the given scope. It
 * posts Loading to `result` and raises a loading flag, then posts the call's outcome and clears
 * the flag. The Factory builds each source and publishes it so observers can reach that source's
 * LiveData.
 */
package app.transaction.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.datasource.remote.RemoteResult
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.models.Transaction
import com.eldarel.partner.datasource.remote.request.TransactionHistoryRequest
import app.util.safeApiCall
import app.model.TransactionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class TransactionsDatasource private constructor(
    val scope: CoroutineScope,
    val startPeriod: String
) : PageKeyedDataSource<Int, Transaction>(),
    KoinComponent {

    val network: TadaPartnerService by inject()

    /**
     * Shared by initial and later loads, so observers see the latest request's outcome whichever
     * page it was.
     */
    val result = MutableLiveData<RemoteResult<List<Transaction>>>()
    val initialLoading = MutableLiveData<Boolean>()
    val afterLoading = MutableLiveData<Boolean>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Transaction>
    ) {
        // The history range runs from a fixed start to startPeriod, and paging only changes the
        // page number.
        val request = TransactionHistoryRequest("2017-01-01", startPeriod)
        scope.launch(Dispatchers.IO) {

            result.postValue(RemoteResult.Loading)
            initialLoading.postValue(true)

            val currentResult = safeApiCall {
                network.getTransactionHistory(request, 1, params.requestedLoadSize)
            }
            if (currentResult is RemoteResult.Success) {
                // Filtering happens after the fetch, so a page can hold fewer items than
                // requested. Page 1 is loaded here with next key 2, and on failure the callback is
                // never called.
                callback.onResult(
                    currentResult.value.filter { it.trxType != TransactionType.DEFAULT }, 0, 2
                )
            }
            result.postValue(currentResult)
            initialLoading.postValue(false)
        }
    }

    /**
     * Left empty, so the list is never extended backwards.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Transaction>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Transaction>
    ) {
        //get the result and set to liveData
        val request = TransactionHistoryRequest("2017-01-01", startPeriod)
        val key = params.key
        val loadSize = params.requestedLoadSize
        scope.launch(Dispatchers.IO) {

            result.postValue(RemoteResult.Loading)
            afterLoading.postValue(true)

            val currentResult = safeApiCall {
                network.getTransactionHistory(request, key, loadSize)
            }
            if (currentResult is RemoteResult.Success) {
                // Passing key + 1 chains pages, so key 2 fetches page 2 and hands on key 3.
                callback.onResult(
                    currentResult.value.filter { it.trxType != TransactionType.DEFAULT }, key + 1
                )
            }
            result.postValue(currentResult)
            afterLoading.postValue(false)
        }
    }


    class Factory(
        private val coroutineScope: CoroutineScope,
        private val startPeriod: String
    ) : DataSource.Factory<Int, Transaction>() {
        val sourceLiveData = MutableLiveData<TransactionsDatasource>()
        override fun create(): DataSource<Int, Transaction> {

            val source = TransactionsDatasource(coroutineScope, startPeriod)
            // postValue is used because the Paging library may call create off the main thread.
            sourceLiveData.postValue(source)
            return source
        }
    }

    companion object
}
