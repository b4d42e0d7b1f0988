/*
 * Turns a chosen date range into a search for franchise orders of all statuses, and exposes the
 * partner's store info from the repository. Assigning dateRange makes switchMap build a new
 * NetworkLiveData on the view model's scope, which formats both days and calls searchOrders;
 * switchMap then stops following the previous one. No request is made until dateRange holds a
 * value and franchiseAllByDateOrderNetwork has an active observer.
 */
package app.franchise.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.eldarel.partner.datasource.remote.request.SearchFranchiseRequest
import com.eldarel.partner.datasource.remote.response.FranchiseOrderListResponse
import com.eldarel.partner.models.FranchiseOrder

import app.franchise.order.repo.PartnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.datasource.remote.NetworkLiveData

import app.base.view.BaseViewModel

import org.koin.core.KoinComponent
import org.koin.core.inject

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class FranchiseOrderHistoryViewModel : BaseViewModel(), KoinComponent {
    /**
     * Only the calendar day of each date is used, since both are formatted as yyyy-MM-dd in the
     * default time zone below.
     */
    data class DateRange(val startDate: Date, val endDate: Date)

    /** Lazy network service instance */
    private val network: PartnerApi by inject()
    
    /** Partner info repository */
    private val repository: PartnerInfoRepository = PartnerInfoRepository.getInstance(this)
    
    /** Store information as LiveData */
    val storeInfo: LiveData<PartnerInfoEntity> = repository.partnerInfo
    
    /** Date range for filtering orders */
    val dateRange = MutableLiveData<DateRange>()
    
    /** List of franchise orders */
    val orders = MutableLiveData<List<FranchiseOrder>>()

    /** Fetch franchise orders - transforms date range to order list results */
    val franchiseAllByDateOrderNetwork: LiveData<RemoteResult<FranchiseOrderListResponse>> =
        Transformations.switchMap(dateRange) { range ->
            NetworkLiveData(scope.coroutineContext) {
                // Time of day is dropped, so any time on the start day gives the same string.
                val startDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(range.startDate)

                // 1 day is added to include the end date
                val endDateCalendar = Calendar.getInstance().apply {
                    time = range.endDate
                    // Calendar.add carries over into month and year, so an end day on the 31st of
                    // a month becomes the 1st of the next month.
                    add(Calendar.DATE, 1)
                }
                val endDateLocal = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(endDateCalendar.time)

                val request = SearchFranchiseRequest(
                    orderStatus = "all",
                    periodStart = startDate,
                    periodEnd = endDateLocal
                )
                network.searchOrders(request)
            }
        }
}
