/*
 * Holds outlet, menu and order state as LiveData and runs the network calls that refresh part of
 * it. getTodayInformation fetches today's orders, totals those in counted statuses and posts a
 * date, currency and total summary. setOutletDetail sends an outlet update, then publishes the
 * returned detail and the request status. Every update here uses postValue, so it can be made from
 * a background thread and reaches observers asynchronously.
 */
package app.franchise.order.repo

import androidx.lifecycle.MutableLiveData
import app.util.CoroutineUtils
import app.datasource.remote.RemoteResult
import app.order.OrderTimeField
import app.form.Menu as Menu2
import com.eldarel.partner.datasource.remote.request.UpdateOutletRequest
import com.eldarel.partner.datasource.remote.response.Category
import com.eldarel.partner.datasource.remote.response.OrderList
import com.eldarel.partner.datasource.remote.response.OrderListResponse
import com.eldarel.partner.datasource.remote.response.OutletDetailResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale

class OrderRepo : BaseRepository() {
    val outletDetail = MutableLiveData<OutletDetailResponse>()
    val categories = MutableLiveData<List<Category>>()
    val menuItems = MutableLiveData<List<Menu2>>()
    val outletStatus = MutableLiveData<RemoteResult<*>>()
    val updateStatus = MutableLiveData<RemoteResult<*>>()

    val ordersResult = MutableLiveData<RemoteResult<OrderListResponse>>()
    val allOrders = MutableLiveData<List<OrderList>>()
    val newOrders = MutableLiveData<List<OrderList>>()
    val processingOrders = MutableLiveData<List<OrderList>>()
    val readyOrders = MutableLiveData<List<OrderList>>()
    val completedOrders = MutableLiveData<List<OrderList>>()
    val cancelledOrders = MutableLiveData<List<OrderList>>()

    /**
     * Starts with today's display date, an empty currency and a zero total, so observers have a
     * value before the first fetch posts.
     */
    val todayInformation = MutableLiveData(
            TodayInformation(
                    java.text.SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date()),
                    "",
                    0.0
            )
    )

    suspend fun getTodayInformation() {
        val date = Date()
        // The request uses yyyy-MM-dd, while the display uses dd MMM yyyy, and both come from the
        // same Date so they name the same day.
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentDate = dateFormat.format(date)
        val today = java.text.SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date)

        val result =
                CoroutineUtils.safeApiCall { service.getOrderList(status = "all", date = currentDate, sortDirection = "DESC", sortBy = OrderTimeField.PROCESS_TIME.label) }
        // The zero total and empty currency stay in place when the call does not succeed.
        val data =
                TodayInformation(
                        today,
                        totalTransaction = 0.0,
                        currency = ""
                )
        when (result) {
            is RemoteResult.Success -> {
                // HAVE_ISSUE, UNPAID and DECLINED orders are left out, null rows give an empty
                // list, and a null totalPrice counts as 0.0; for example, counted totals of 10.0,
                // null and 5.0 sum to 15.0.
                val filteredOrders =
                        result.value.rows?.filter { order ->
                            order.status != "HAVE_ISSUE" &&
                                    order.status !=
                                            "UNPAID" &&
                                    order.status !=
                                            "DECLINED"
                        }?: listOf()
                val totalTransactions = filteredOrders.sumOf {  order -> order.totalPrice?: 0.0 }
                // Taken from the first row of the unfiltered list, even if that order was
                // excluded; IDR shows as Rp, other codes as given, and no rows give an empty
                // string.
                val currency =
                        if (result.value.rows?.firstOrNull()?.currency.equals("IDR"))
                                "Rp"
                        else result.value
                                .rows
                                ?.firstOrNull()
                                ?.currency.orEmpty()
                data.totalTransaction = totalTransactions
                data.currency = currency
            }
            else -> null
        }

        // Posted whether or not the call succeeded, so observers always get the current date.
        todayInformation.postValue(data)
    }

    suspend fun setOutletDetail(updateOutletRequest: UpdateOutletRequest) {
        withContext(Dispatchers.IO) {
            // Loading is posted before the call, and outletDetail changes only on success, ahead
            // of updateStatus receiving the final result.
            updateStatus.postValue(RemoteResult.Loading)
            val result =
                    CoroutineUtils.safeApiCall {
                        service.updateOutlet(updateOutletRequest)
                    }
            when (result) {
                is RemoteResult.Success -> {
                    outletDetail.postValue(result.value)
                }
                else -> {
                }
            }
            updateStatus.postValue(result)
        }
    }

    companion object
}
