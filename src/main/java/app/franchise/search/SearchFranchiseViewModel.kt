/*
 * Runs two order searches for each query, one by outlet name and one by order number, and
 * publishes their joined results. Setting searchQuery restarts both searches through switchMap.
 * Each search first emits null, then a list; a failed call yields an empty list. The mediator
 * publishes only when both sources hold non-null lists. isLoading is raised by each search and
 * lowered when a merge publishes.
 */
package app.franchise.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.view.BaseViewModel
import app.datasource.remote.PartnerApi
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.PartnerInfoRepository
import app.model.transaction.PartnerInfoEntity
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.request.SearchFranchiseRequest
import com.eldarel.partner.models.FranchiseOrder
import kotlinx.coroutines.Dispatchers
import org.koin.core.inject

class SearchFranchiseViewModel : BaseViewModel() {
  private val network: PartnerApi by inject()

  private val userSession: PartnerInfoRepository = PartnerInfoRepository.getInstance(this)

  val sessionState: LiveData<PartnerInfoEntity> = userSession.partnerInfo

  val searchQuery = MutableLiveData<String>()
  val isLoading = MutableLiveData(false)
  private val franchiseOrdersByName: LiveData<List<FranchiseOrder>?> =
    searchQuery.switchMap {
      liveData<List<FranchiseOrder>?>(Dispatchers.IO) {
        isLoading.postValue(true)
        // Clears this source's value so the merge waits until this search delivers a fresh list.
        emit(null)

        // Success emits its list; any failure counts as no matches, so the merge can still
        // publish.
        val response = CoroutineUtils.safeApiCall {
          network.searchOrders(
            SearchFranchiseRequest(
              outletName = it
            )
          )
        }
        (response as? RemoteResult.Success)?.run {
          emit(value.data)
        }
        if (response !is RemoteResult.Success) {
          emit(emptyList())
        }
      }
    }

  private val franchiseOrdersByOrderNumber: LiveData<List<FranchiseOrder>?> =
    searchQuery.switchMap {
      liveData<List<FranchiseOrder>?>(Dispatchers.IO) {
        isLoading.postValue(true)
        emit(null)

        val response = CoroutineUtils.safeApiCall {
          network.searchOrders(
            SearchFranchiseRequest(
              orderNumber = it
            )
          )
        }
        (response as? RemoteResult.Success)?.run {
          emit(value.data)
        }
        if (response !is RemoteResult.Success) {
          emit(emptyList())
        }
      }
    }

  val franchiseOrders =
    MediatorLiveData<List<FranchiseOrder>>().apply {
      // Publishes the combined results only once both searches have delivered a list
      val mergeLists = { orderByName: List<FranchiseOrder>?, orderByOrderNumber: List<FranchiseOrder>? ->
        if (orderByName != null && orderByOrderNumber != null) {
          // Name matches come first, then order-number matches. An order found by both searches
          // appears twice, because the lists are concatenated without removing duplicates.
          value = orderByName + orderByOrderNumber
          isLoading.postValue(false)
        }
      }

      // Each source passes the other's current value, so whichever search finishes second triggers
      // the publish.
      addSource(franchiseOrdersByName) { orderByName ->
        mergeLists(orderByName, franchiseOrdersByOrderNumber.value)
      }

      addSource(franchiseOrdersByOrderNumber) { orderByOrderNumber ->
        mergeLists(franchiseOrdersByName.value, orderByOrderNumber)
      }
    }
}
