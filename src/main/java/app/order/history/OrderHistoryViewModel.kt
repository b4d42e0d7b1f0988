/*
 * Turns each write to searchKey into a fresh paged order list plus its network state, and merges
 * the two into one Listing for the screen. searchKey feeds a factory LiveData, and two switchMap
 * chains turn that factory into a PagedList and into the current source's networkState.
 * listingState recombines whenever either of them changes.
 */
package app.order.history

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.view.BaseViewModel
import app.datasource.remote.RemoteResult
import app.transaction.datasource.OrderListDataSource.OrderListDataSourceFactory
import com.eldarel.partner.datasource.remote.response.OrderList
import com.eldarel.partner.datasource.remote.response.OrderListResponse
import org.koin.core.KoinComponent

class OrderHistoryViewModel : BaseViewModel(), KoinComponent {

    val searchKey = MutableLiveData<String>()

    /**
     * The key's text is not passed to the factory; each non-null value just creates a new factory
     * with its own paging state, so paging restarts from the first page.
     */
    private val filterScope = Transformations.switchMap(searchKey) {
        if (it != null) MutableLiveData(
            OrderListDataSourceFactory(
                coroutineScope = scope
            )
        ) else null
    }
    private val listing = Transformations.switchMap(filterScope) { factory ->
        if (factory != null) {
            // Pages and the first load are 20 items each, and the next page is fetched when the
            // list comes within 3 items of the loaded end. Placeholders make unloaded positions
            // appear as null items.
            val config =
                PagedList.Config.Builder()
                    .setPageSize(20)
                    .setEnablePlaceholders(true)
                    .setInitialLoadSizeHint(20)
                    .setPrefetchDistance(3)
                    .build()

            return@switchMap LivePagedListBuilder<Int, OrderList>(
                factory,
                config
            )
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                .build()

        } else null
    }

    private val responseState = Transformations.switchMap(filterScope) {
        it?.sourceLiveData?.let { liveData ->
            Transformations.switchMap(liveData) { source -> source.networkState }
        }
    }

    companion object

    data class Listing(val list: PagedList<OrderList>?, val isLoading: Boolean)

    val listingState = MediatorLiveData<Listing>()

    init {
        listingState.addSource(listing) {
            combine(it, responseState.value)
        }

        listingState.addSource(responseState) {
            combine(listing.value, it)
        }
    }

    /**
     * isLoading is true only for RemoteResult.Loading. An empty list is sent as null, and
     * postValue allows either source to call this from any thread.
     */
    private fun combine(list: PagedList<OrderList>?, response: RemoteResult<OrderListResponse>?) {
        val isLoading = response is RemoteResult.Loading

        if (list != null && !list.isEmpty()) {
            listingState.postValue(Listing(list, isLoading))
        } else {
            listingState.postValue(Listing(null, isLoading))
        }
    }
}
