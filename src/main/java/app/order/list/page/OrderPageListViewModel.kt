/*
 * Holds one OrderPageViewModel per order status, each sharing the same scope and OrderFilter
 * instance, along with the repository's partner summary. reloadAll writes each page's fixed
 * status/sort pair again, which rebuilds every data source.
 */
package app.order.list.page

import androidx.paging.PagedList
import app.base.view.BaseViewModel
import app.franchise.order.repo.PartnerInfoRepository
import app.order.list.OrderFilter
import com.eldarel.partner.datasource.remote.response.OrderList
import org.koin.core.KoinComponent
import org.koin.core.get

class OrderPageListViewModel: BaseViewModel(), KoinComponent {

    private val stateHolder: PartnerInfoRepository = get()

    val summary = stateHolder.partnerInfo

    /**
     * Must be initialized before the pages below, which receive this instance when they are
     * constructed; reassigning the var later does not reach them.
     */
    internal var filterManager = OrderFilter()

    val newOrders = OrderPageViewModel(scope, filterManager)

    val processOrders = OrderPageViewModel(scope, filterManager)

    val deliveryOrders = OrderPageViewModel(scope, filterManager)

    val completedOrders = OrderPageViewModel(scope, filterManager)

    val declinedOrders = OrderPageViewModel(scope, filterManager)

    fun reloadAll() {
        newOrders.filterTrigger.value = "new" to "ASC"
        processOrders.filterTrigger.value = "on_process" to "ASC"
        deliveryOrders.filterTrigger.value = "on_delivery" to "ASC"
        completedOrders.filterTrigger.value = "complete" to "DESC"
        declinedOrders.filterTrigger.value = "declined" to "DESC"
    }

    /**
     * Sent with a null list and a count of 0 whenever there are no rows.
     */
    data class Listing(
        val list: PagedList<OrderList>?,
        val count: Int,
        val isLoading: Boolean
    )

}
