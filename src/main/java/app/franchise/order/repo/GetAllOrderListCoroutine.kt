/*
 * Loads franchise orders in five status buckets and assigns each bucket as a list to a property on
 * the repo. The invoke operator first marks outletMenuState as Loading. Then, for each bucket, it
 * builds a SearchFranchiseRequest, calls repo.service.searchOrders through
 * CoroutineUtils.safeApiCall and copies the returned data into a new list. A call that does not
 * succeed leaves its bucket empty and the run carries on.
 */
package app.franchise.order.repo

import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import app.franchise.order.repo.FranchiseOrderViewModel as FranchiseOrderRepo
import com.eldarel.partner.datasource.remote.request.SearchFranchiseRequest
import com.eldarel.partner.models.FranchiseOrder

class GetAllOrderListCoroutine constructor(private val repo: FranchiseOrderRepo) {

    /**
     * The five requests run one after another in this coroutine, and each list is assigned as soon
     * as its call returns, so observers can see some buckets update before later calls finish.
     */
    suspend operator fun invoke() {
        repo.outletMenuState.value = RemoteResult.Loading

        // Process New Order
        val newOrderList =  ArrayList<FranchiseOrder>()
        val newOrderResults = CoroutineUtils.safeApiCall {
            val requestBody = SearchFranchiseRequest()
            requestBody.orderStatus = "new"
            // Only this request sets perPage, asking for up to 200 new orders; the other buckets
            // use the request's default paging.
            requestBody.perPage = 200

            repo.service.searchOrders(requestBody)
        }

        if (newOrderResults is RemoteResult.Success) {
            // A null data field counts as no orders, so the list stays empty.
            newOrderList.addAll(newOrderResults.value.data ?: emptyList())
        }
        repo.pendingOrders.value = newOrderList


        // Process Order Ready
        val orderReadyList = ArrayList<FranchiseOrder>()
        val orderReadyResults = CoroutineUtils.safeApiCall {
            val requestBody = SearchFranchiseRequest()
            requestBody.orderStatus = "order ready"
            repo.service.searchOrders(requestBody)
        }

        if (orderReadyResults is RemoteResult.Success) {
            orderReadyList.addAll(orderReadyResults.value.data ?: emptyList())

            // Lists of zero or one order stay as they are; longer lists are sorted by createdAt,
            // largest first.
            if(orderReadyList.size > 1) {
                orderReadyList.sortByDescending { it.createdAt }
            }
        }
        repo.orders.value = orderReadyList


        // Process Delivery Order
        val deliveryOrderList = ArrayList<FranchiseOrder>()
        val deliveryOrderResults = CoroutineUtils.safeApiCall {
            val requestBody = SearchFranchiseRequest()
            requestBody.orderStatus = "on courier"
            repo.service.searchOrders(requestBody)
        }

        if (deliveryOrderResults is RemoteResult.Success) {
            deliveryOrderList.addAll(deliveryOrderResults.value.data ?: emptyList())
        }
        repo.deliveryOrders.value = deliveryOrderList


        // Process History Order
        val historyOrderList = ArrayList<FranchiseOrder>()
        val historyOrderResults = CoroutineUtils.safeApiCall {
            val requestBody = SearchFranchiseRequest()
            requestBody.orderStatus = "completed"
            repo.service.searchOrders(requestBody)
        }
        if (historyOrderResults is RemoteResult.Success) {
            historyOrderList.addAll(historyOrderResults.value.data ?: emptyList())

            if(historyOrderList.size > 1) {
                historyOrderList.sortByDescending { it.createdAt }
            }
        }
        repo.historyOrders.value = historyOrderList

        // Process Canceled Order
        val canceledOrderList = ArrayList<FranchiseOrder>()
        val canceledOrderResults = CoroutineUtils.safeApiCall {
            val requestBody = SearchFranchiseRequest()
            // This bucket filters on type rather than orderStatus, and its list is assigned to
            // completedOrders.
            requestBody.type = "canceled"
            repo.service.searchOrders(requestBody)
        }
        if (canceledOrderResults is RemoteResult.Success) {
            canceledOrderList.addAll(canceledOrderResults.value.data ?: emptyList())

            if(canceledOrderList.size > 1) {
                canceledOrderList.sortByDescending { it.createdAt }
            }
        }
        repo.completedOrders.value = canceledOrderList

        // The final state is the result of the canceled-orders call alone, so an earlier failure
        // shows only as an empty list.
        repo.outletMenuState.value = canceledOrderResults
    }
}
