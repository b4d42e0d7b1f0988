/*
 * View model that exposes outlet, menu and order data from the repositories as LiveData and
 * combines several inputs through mediators. Category id and keyword feed a mediator whose value
 * drives a menu search through switchMap. The status filter, the full order list and the request
 * result produce a filtered Listing. Five per-status order lists produce an OrderCount. Each
 * mediator rebuilds its whole value from the current values of all its sources whenever any one of
 * them changes.
 */
package app.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.franchise.order.repo.OrderCount
import app.franchise.order.repo.OrderRepo
import app.franchise.order.repo.PartnerInfoRepository
import app.franchise.order.repo.TodayInformation
import app.model.transaction.PartnerInfoEntity
import app.datasource.remote.RemoteResult
import app.form.Menu as Menu2
import app.base.view.BaseViewModel
import app.franchise.order.repo.searchMenu
import androidx.lifecycle.liveData
import kotlinx.coroutines.launch
import com.eldarel.partner.datasource.remote.response.Category
import com.eldarel.partner.datasource.remote.response.OrderList
import com.eldarel.partner.datasource.remote.response.OutletDetailResponse
import org.koin.core.KoinComponent
import org.koin.core.get

class OrderViewModel
    : BaseViewModel(), KoinComponent {

    // Each view model builds its own repository, and most of the LiveData below is read straight
    // from it.
    internal val repository = OrderRepo()
    // Taken from the dependency container when the view model is constructed.
    private val stateHolder: PartnerInfoRepository = get()

    val orderStatus: LiveData<PartnerInfoEntity> = stateHolder.partnerInfo

    val outletDetail = repository.outletDetail
    val outletResource = repository.updateStatus

    val orderLists = repository.categories

    val categoryId = MutableLiveData<Int>()
    val keyword = MutableLiveData<String?>()
    // Status filter for listingMediator; it starts as "new", so the first Listing already filters
    // on that status.
    val searchKeyword = MutableLiveData<String?>("new")

    data class SearchMenu(val categoryId: Int, val keyword: String?)

    /** Loads the outlet detail, its menu and today's information (see [GetOutletInfoCoroutine]). */
    suspend fun getOutletInfo() = GetOutletInfoCoroutine(this).invoke()

    /** Opens or closes the outlet now. */
    fun updateOperation(isOpen: Boolean) {
        // Returns at once, and the update runs on the view model's coroutine scope.
        scope.launch { UpdateOperationCoroutine(this@OrderViewModel, isOpen).invoke() }
    }

    private fun searchMenu(categoryId: Int, keyword: String?) =
        SearchMenu(categoryId, keyword)

    data class Listing(
        val status: String?,
        val list: List<OrderList>,
        val isLoading: Boolean
    )

    val events = repository.todayInformation

    // Nothing is emitted until categoryId or keyword is set; for example, setting only keyword to
    // "tea" emits SearchMenu(0, "tea").
    private val searchMenu = MediatorLiveData<SearchMenu>().also {
        it.addSource(categoryId) { id ->
            it.value = searchMenu(id, keyword.value)
        }
        it.addSource(keyword) { key ->
            it.value = searchMenu(categoryId.value ?: 0, key)
        }
    }

    // Each new SearchMenu replaces the previous search source, so results from an earlier search
    // stop reaching observers.
    val listing: LiveData<List<Menu2>> = searchMenu.switchMap {
        repository.searchMenu(it.categoryId, it.keyword)
    }

    // Orders whose status matches the selected status filter
    private val listingMediator = MediatorLiveData<Listing?>().also {
        // Builds a Listing from the current status, orders and request result; isLoading is true
        // only while the result is a Loading value.
        val emit = { status: String?, list: List<OrderList>?, result: RemoteResult<*>? ->
            val isLoading = result is RemoteResult.Loading
            if (status == null || list.isNullOrEmpty()) {
                it.value = Listing(status, emptyList(), isLoading)
            } else {
                // Matching ignores case; with status "new", orders with status "NEW" and "New" are
                // kept, and "processing" is dropped.
                val result = list.filter { order ->
                    order.status.equals(status, true)
                }
                it.value = Listing(status, result, isLoading)
            }
        }

        it.addSource(searchKeyword) { status ->
            emit.invoke(status, repository.allOrders.value ?: listOf(), repository.ordersResult.value)
        }

        it.addSource(repository.allOrders) { list ->
            emit.invoke(searchKeyword.value, list, repository.ordersResult.value)
        }

        it.addSource(repository.ordersResult) { result ->
            emit.invoke(searchKeyword.value, repository.allOrders.value ?: listOf(), result)
        }
    }

    private val orderCountMediator = MediatorLiveData<OrderCount?>().also {
        // Counts one list for each order state, and any list that has no value yet counts as 0.
        val emit = { orderListNew: List<OrderList>?,
                     orderListProcess: List<OrderList>?,
                     orderListDelivery: List<OrderList>?,
                     orderListCompleted: List<OrderList>?,
                     orderListDeclined: List<OrderList>? ->
            it.value = OrderCount(
                orderListNew?.size ?: 0,
                orderListProcess?.size ?: 0,
                orderListDelivery?.size ?: 0,
                orderListCompleted?.size ?: 0,
                orderListDeclined?.size ?: 0
            )
        }

        // Each source passes its own new list and reads the other four from the repository; for
        // example, 3 new orders with nothing else loaded give OrderCount(3, 0, 0, 0, 0).
        it.addSource(repository.newOrders) { list ->
            emit.invoke(
                list,
                repository.processingOrders.value,
                repository.readyOrders.value,
                repository.completedOrders.value,
                repository.cancelledOrders.value
            )
        }

        it.addSource(repository.processingOrders) { list ->
            emit.invoke(
                repository.newOrders.value,
                list,
                repository.readyOrders.value,
                repository.completedOrders.value,
                repository.cancelledOrders.value
            )
        }

        it.addSource(repository.readyOrders) { list ->
            emit.invoke(
                repository.newOrders.value,
                repository.processingOrders.value,
                list,
                repository.completedOrders.value,
                repository.cancelledOrders.value
            )
        }

        it.addSource(repository.completedOrders) { list ->
            emit.invoke(
                repository.newOrders.value,
                repository.processingOrders.value,
                repository.readyOrders.value,
                list,
                repository.cancelledOrders.value
            )
        }

        it.addSource(repository.cancelledOrders) { list ->
            emit.invoke(
                repository.newOrders.value,
                repository.processingOrders.value,
                repository.readyOrders.value,
                repository.completedOrders.value,
                list
            )
        }
    }
}
