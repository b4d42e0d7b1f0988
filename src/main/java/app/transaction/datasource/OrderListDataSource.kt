/*
 * Supplies paged order lists to the Paging library. The nested factory turns an optional
 * OrderFilter into a sort order, a sort field and a set of delivery types, then builds a data
 * source and posts it. The data source fetches page 1 synchronously and later pages
 * asynchronously, and it never loads backwards. Each page keeps only the chosen delivery kinds and
 * drops HAVE_ISSUE and UNPAID orders. LiveData fields report the loading state, the server total
 * and the last result.
 */
package app.transaction.datasource

import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.util.safeApiCall as noThrow
import app.order.OrderTimeField.PROCESS_TIME
import app.order.list.OrderFilter
import com.eldarel.partner.datasource.remote.response.OrderList
import com.eldarel.partner.datasource.remote.response.OrderListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The constructor is private, so instances come only from OrderListDataSourceFactory.create, which
 * has already resolved the sort and filter values.
 */
class OrderListDataSource private constructor(
    private val coroutineScope: CoroutineScope,
    private val orderStatus: String,
    private val sort: String,
    private val sortBy: String?,
    private val deliveryTypes: Set<String>,
) : PageKeyedDataSource<Int, OrderList>(), KoinComponent {

    private val network: PartnerApi by inject()

    /**
     * Holds Loading while a page is fetched, then the raw result of that fetch, whether success or
     * failure.
     */
    val networkState: MutableLiveData<RemoteResult<OrderListResponse>> = MutableLiveData()
    /**
     * Set to 0 when each load starts, then to the total in that page's response; it stays 0 if the
     * call fails or total is null.
     */
    val totalCount: MutableLiveData<Int> = MutableLiveData()
    val initialLoading: MutableLiveData<Boolean> = MutableLiveData()
    val afterLoading: MutableLiveData<Boolean> = MutableLiveData()

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, OrderList>
    ) {
        val loadSize = params.requestedLoadSize

        // The load runs on IO, so every LiveData is updated with postValue.
        // It blocks the fetch thread until the first page is in, so the list arrives holding it.
        runBlocking(Dispatchers.IO) {
            var count = 0

            networkState.postValue(RemoteResult.Loading)
            initialLoading.postValue(true)
            totalCount.postValue(count)

            val remoteResult = noThrow {
                network.getOrderList(orderStatus, null, 1, loadSize, sort, sortBy)
            }

            // On success, page 1 is filtered by delivery kind and then by status. Key 0 is passed
            // as the previous key and 2 as the next, so loadAfter asks for page 2 next. On
            // failure, the callback is never called.
            when (remoteResult) {
                is RemoteResult.Success -> {
                    val orderList = arrayListOf<OrderList>()

                    remoteResult.value.data?.let {
                        orderList.addAll(it.filterByDeliveryType())
                    }

                    remoteResult.value.total?.let { count += it }

                    // every page leaves out orders with issues and unpaid ones
                    callback.onResult(
                        orderList.filter { it.status !in arrayOf("HAVE_ISSUE", "UNPAID") }, 0, 2
                    )
                }
                else -> Unit
            }

            totalCount.postValue(count)
            networkState.postValue(remoteResult)
            initialLoading.postValue(false)
        }
    }

    /**
     * Left empty because the list only grows forwards, so previous key 0 is never used.
     */
    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, OrderList>
    ) {
        // nothing
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, OrderList>) {
        val key = params.key
        val loadSize = params.requestedLoadSize

        // Unlike loadInitial, this does not block. The fetch runs in the caller's scope, and the
        // callback fires when the fetch returns.
        coroutineScope.launch(Dispatchers.IO) {
            var count = 0

            networkState.postValue(RemoteResult.Loading)
            afterLoading.postValue(true)
            totalCount.postValue(count)

            val remoteResult = noThrow {
                network.getOrderList(orderStatus, null, key, loadSize, sort, sortBy)
            }

            when (remoteResult) {
                is RemoteResult.Success -> {
                    val orderList = arrayListOf<OrderList>()

                    remoteResult.value.data?.let {
                        orderList.addAll(it.filterByDeliveryType())
                    }

                    remoteResult.value.total?.let { count += it }

                    // The next key is one past the page just fetched; for example, key 3 yields 4.
                    // On failure no callback is made, so the list gets nothing for that key.
                    callback.onResult(
                        orderList.filter { it.status !in arrayOf("HAVE_ISSUE", "UNPAID") }, key + 1
                    )
                }
                else -> Unit
            }

            totalCount.postValue(count)
            networkState.postValue(remoteResult)
            afterLoading.postValue(false)
        }
    }

    /**
     * Builds a fresh OrderListDataSource each time the Paging library asks for one, for example
     * after the current source is invalidated.
     */
    class OrderListDataSourceFactory(
        private val coroutineScope: CoroutineScope,
        private val orderStatus: String = "all",
        private val sort: String = "DESC",
        private val sortBy: String = PROCESS_TIME.label,
        private val filter: OrderFilter? = null,
    ) : DataSource.Factory<Int, OrderList>() {

        /**
         * Carries the most recently created source, so observers can reach its LiveData fields.
         */
        val sourceLiveData = MutableLiveData<OrderListDataSource>()

        override fun create(): DataSource<Int, OrderList> {
            val mSort: String
            val mSortBy: String?
            val deliveryTypes: Set<String>

            if (filter != null) {
                // For complete, declined or all orders sorted by process time, the factory's own
                // sort is kept and no sort field is sent. Otherwise the filter's order and field
                // are used, and any sortOrder other than exactly ASC becomes DESC; for example,
                // asc gives DESC.
                when (orderStatus in arrayOf("complete", "declined", "all") &&
                        filter.sortBy == PROCESS_TIME) {
                    true -> {
                        mSort = sort
                        mSortBy = null
                    }
                    else -> {
                        mSort = if (filter.sortOrder == "ASC") "ASC" else "DESC"
                        mSortBy = filter.sortBy.label
                    }
                }

                deliveryTypes = filter.types
            } else {
                mSort = sort
                mSortBy = sortBy
                deliveryTypes = setOf("DINE_IN", "TAKEAWAY", "DELIVERY", "DELIVERY_LATER")
            }

            val checkInDataSource = OrderListDataSource(
                coroutineScope, orderStatus, mSort, mSortBy, deliveryTypes
            )
            sourceLiveData.postValue(checkInDataSource)
            return checkInDataSource
        }
    }

    // maps the selected types to order kinds; any type other than dine-in or takeaway counts as delivery
    private fun List<OrderList>.filterByDeliveryType(): List<OrderList> {
        // Example: types {TAKEAWAY, DELIVERY_LATER} become kinds [TAKE_AWAY, DELIVERY], so only
        // orders of those kinds remain. An empty set returns the list unchanged.
        return if (deliveryTypes.isNotEmpty()) {
            mutableListOf<String>().apply {
                deliveryTypes.forEach { type ->
                    when (type) {
                        "DINE_IN" -> add("DINE_IN")
                        "TAKEAWAY" -> add("TAKE_AWAY")
                        else -> add("DELIVERY")
                    }
                }
            }.let { filterType ->
                filter { it.kind in filterType }
            }
        } else this
    }
}
