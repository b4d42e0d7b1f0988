/*
 * Turns a search query into paged transactions plus a result stream. Each non-null query builds a
 * new data source factory in the view model scope. Both transactions and pagedState switch to
 * whatever that factory produces.
 */
package app.history.transaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import app.franchise.order.repo.PartnerInfoRepository
import app.transaction.datasource.TransactionsDatasource
import org.koin.core.KoinComponent
import org.koin.core.get

class TransactionHistoryViewModel : BaseViewModel(), KoinComponent {

    companion object {}

    private val transactionHistoryRepository: PartnerInfoRepository = get()

    val summary = transactionHistoryRepository.partnerInfo
    val searchQuery = MutableLiveData<String?>(null)

    val searchResult = Transformations.switchMap(searchQuery) {
        // A null query yields no factory, so switchMap detaches from the previous one and leaves
        // its last value in place.
        it?.let { MutableLiveData(TransactionsDatasource.Factory(scope, it)) }
    }

    val transactions = Transformations.switchMap(searchResult, TransactionPagedListMapper)

    val pagedState = Transformations.switchMap(searchResult, TransactionItemsMapper)
}
