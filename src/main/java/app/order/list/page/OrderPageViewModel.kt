/*
 * Turns a status/sort pair into paged order data for one tab. Writing filterTrigger creates a new
 * data source factory. Three switchMaps derive the PagedList, the request state and the total
 * count from that factory, and listing merges their latest values. Callers write only to
 * filterTrigger and observe only listing.
 */
package app.order.list.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import app.datasource.remote.RemoteResult
import app.order.list.OrderFilter
import app.transaction.datasource.OrderListDataSource.OrderListDataSourceFactory
import com.eldarel.partner.datasource.remote.response.OrderList
import com.eldarel.partner.datasource.remote.response.OrderListResponse
import kotlinx.coroutines.CoroutineScope

class OrderPageViewModel(
    private val viewModelScope: CoroutineScope,
    orderFilterManager: OrderFilter
) {

    val filterTrigger = MutableLiveData<Pair<String, String>>()

    /**
     * A new pair replaces the factory, so the switchMaps below drop sources tied to the old one. A
     * null pair yields null, which leaves pagedOrders at its previous value.
     */
    private val pagedOrders: LiveData<OrderListDataSourceFactory> = Transformations.switchMap(filterTrigger) { values ->
        values?.let {
            OrderListDataSourceFactory(
                viewModelScope,
                filter = orderFilterManager,
                orderStatus = values.first,
                sort = values.second
            )
        }?.run {
            MutableLiveData(this)
        }
    }

    private val orderList = Transformations.switchMap(pagedOrders, PagedListFactory)

    private val orderResponse = Transformations.switchMap(pagedOrders, ItemsMapper)

    private val totalCount = Transformations.switchMap(pagedOrders, ResponseMapper)

    val listing = MediatorLiveData<OrderPageListViewModel.Listing>().apply {
        // Combines the latest list, count and request state into one listing
        val updateListing = { list: PagedList<OrderList>?,
                              count: Int?,
                              response: RemoteResult<OrderListResponse>? ->
            val isLoading = response is RemoteResult.Loading
            if (list?.isNotEmpty() == true) {
                // postValue delivers the listing on the main thread later; isLoading is true only
                // when the latest response is Loading.
                postValue(OrderPageListViewModel.Listing(list, count ?: 0, isLoading))
            } else {
                // With a null or empty list, any count is discarded.
                postValue(OrderPageListViewModel.Listing(null, 0, isLoading))
            }
        }
        // Each source reads the other two current values, which stay null until they first emit; a
        // null count becomes 0.
        addSource(orderList) { updateListing(it, totalCount.value, orderResponse.value) }
        addSource(totalCount) { updateListing(orderList.value, it, orderResponse.value) }
        addSource(orderResponse) { updateListing(orderList.value, totalCount.value, it) }
    }

}
