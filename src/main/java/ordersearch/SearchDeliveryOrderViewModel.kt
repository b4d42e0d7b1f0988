package ordersearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.PartnerInfoRepository
import app.transaction.datasource.OrderListDataSource.OrderListDataSourceFactory
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.response.OrderList
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormat

/**
 * Delivery-order search: the paged list of all orders, and a keyword search over invoice numbers
 * whose single match is offered on its own.
 */
class SearchDeliveryOrderViewModel : BaseViewModel(), KoinComponent {
    private val network: PartnerApi by inject()
    private val stateHolder: PartnerInfoRepository = PartnerInfoRepository.getInstance(this)

    /** The outlet's currency label ("Rp" for IDR) and number format. */
    data class CurrencySetting(val currencySymbol: String, val numberFormat: DecimalFormat?)

    val currencySetting: LiveData<CurrencySetting?> = MutableLiveData(stateHolder.current()?.let { info ->
        info.currency?.let { currency -> CurrencySetting(info.currencyLabel, currency.createDecimalFormat()) }
    })

    /** The paged orders shown before any search. */
    class OngoingOrders(val data: LiveData<PagedList<OrderList>>)

    val ongoingOrders = OngoingOrders(
        LivePagedListBuilder(OrderListDataSourceFactory(scope), PAGE_SIZE).build()
    )

    /** The only order matching the last search, or null when none or several match. */
    val singleOrder = MutableLiveData<OrderList?>()

    /** Every order matching the last search. */
    val searchResult = MutableLiveData<List<OrderList>>()

    private var searchJob: Job? = null

    /** Looks up the orders whose invoice number contains [keyword] (case ignored). */
    fun searchOrder(keyword: String) {
        searchJob?.cancel()
        searchJob = scope.launch {
            val result = CoroutineUtils.safeApiCall {
                network.getOrderList("all", null, 1, SEARCH_SIZE, "DESC", null)
            }
            if (result is RemoteResult.Success) {
                val orders = result.value.rows.orEmpty().filter {
                    it.invoiceNumber?.contains(keyword, ignoreCase = true) == true
                }
                searchResult.value = orders
                singleOrder.value = orders.singleOrNull()
            } else {
                searchResult.value = emptyList()
                singleOrder.value = null
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val SEARCH_SIZE = 100
    }
}
