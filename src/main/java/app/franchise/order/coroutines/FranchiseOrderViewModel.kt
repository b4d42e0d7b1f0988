/*
 * Holds the state behind the franchise order screens. Order lists, the outlet menu and partner
 * info come from an order store and a repository, while the search query and the selected category
 * are kept here. filteredItems recombines items, searchQuery and categoryId whenever any of them
 * changes, and categories is derived from the same items. Loading work is launched in scope
 * through top-level coroutine functions that take this ViewModel, and each item or variant toggle
 * returns a LiveData that runs its call once observed.
 */
package app.franchise.order.coroutines

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import app.datasource.remote.PartnerApi as TadaPartnerService
import com.eldarel.partner.datasource.remote.OperationHours
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.remote.models.FranchiseItemVariant
import com.eldarel.partner.datasource.remote.models.ItemStoreAvailability
import app.franchise.order.repo.FranchiseOrderViewModel as FranchiseOrderStore
import app.franchise.order.repo.PartnerInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject

class FranchiseOrderViewModel : BaseViewModel(), KoinComponent {
    val service: TadaPartnerService by inject()

    /**
     * One store per ViewModel instance; being internal, it is reachable from other code in this
     * module but not from outside it.
     */
    internal val orderStore: FranchiseOrderStore = FranchiseOrderStore()
    private val franchiseRepository: PartnerInfoRepository = PartnerInfoRepository.getInstance(this)

    /**
     * Each of these fields re-exposes a LiveData from the repository or the store under another
     * name; the order list fragment observes five of them.
     */
    val orderState = franchiseRepository.partnerInfo
    val newOrdersData = orderStore.pendingOrders
    val ordersResult = orderStore.sortedOrders
    val ordersFlow = orderStore.mergedOrders
    val newOrders = orderStore.historyOrders
    val onProcessOrders = orderStore.completedOrders
    val errorEvent = orderStore.outletMenuState
    val items = orderStore.outletMenu
    val errorState = orderStore.uploadState
    val storeData = orderStore.selectedStore
    /**
     * Both start with no value; the observers below read null here as an empty search and as
     * category 0.
     */
    val searchQuery = MutableLiveData<String?>()
    val categoryId = MutableLiveData<Int?>()

    /**
     * Keeps the first item for each category name, then drops null categories; items in Drinks,
     * Drinks and no category give a single entry, Drinks.
     */
    val categories = Transformations.map(items) { inputList ->
        inputList.distinctBy { it.category?.name }.mapNotNull { it.category }
    }

    val filteredItems = MediatorLiveData<List<FranchiseItem>?>().apply {
        // With a category other than 0 selected, a non-blank search filters by name,
        // else the items of that category are kept; category 0 keeps every item.
        val franchiseItemFilter: (Int?, String?, List<FranchiseItem>?) -> Unit = { id, search, result ->
            if (id != null && id != 0) {
                // The search ignores the category: with category 3 and the search tea, an item
                // named Iced Tea in category 5 is still kept.
                if (search.isNullOrBlank().not()) {
                    value = result?.filter {
                        it.name?.contains(search.orEmpty(), ignoreCase = true) == true
                    }
                } else {
                    value = result?.filter {
                        // Items without a name are left out even when their category matches.
                        it.name != null && it.category?.id == id
                    }
                }

            } else {
                // Reached for id 0 or null, so the search text has no effect here.
                value = result
            }
        }

        // Each source recomputes with the current values of the other two, so the result depends
        // only on the latest three values; sources are observed only while filteredItems has an
        // active observer.
        addSource(
            items,
            object : Observer<List<FranchiseItem>?> {
                override fun onChanged(it: List<FranchiseItem>?) {
                    franchiseItemFilter.invoke(categoryId.value ?: 0, searchQuery.value, it)
                }
            }
        )

        addSource(
            searchQuery,
            object : Observer<String?> {
                override fun onChanged(name: String?) {
                    franchiseItemFilter.invoke(categoryId.value ?: 0, name, items.value)
                }
            }
        )
        addSource(
            categoryId,
            object : Observer<Int?> {
                override fun onChanged(id: Int?) {
                    // Unlike the other two sources, a null id is passed as is and lands in the
                    // keep-all branch.
                    franchiseItemFilter.invoke(id, searchQuery.value, items.value)
                }
            }
        )
    }

    /**
     * Runs on the IO dispatcher; a null query is sent as an empty string.
     */
    fun loadItems(query: String? = null) {
        scope.launch(Dispatchers.IO) { getFranchiseItemsCoroutine(this@FranchiseOrderViewModel, query.orEmpty()) }
    }

    /** Reloads the five order lists of the board. */
    fun getAllOrderList() {
        scope.launch { getAllOrderListCoroutine(this@FranchiseOrderViewModel) }
    }

    suspend fun getStoreDetail() = getStoreDetailCoroutine(this)

    suspend fun putStoreStatus(active: Boolean) = updateOperationCoroutine(this, active)

    suspend fun putStoreOperationHoursForOrder(operationHours: List<OperationHours>?) =
        updateOperationHoursCoroutine(this, operationHours)

    // Each emits Loading, then the result of the call; the call starts once the LiveData is observed.
    fun enableStoreItem(item: FranchiseItem): LiveData<RemoteResult<ItemStoreAvailability>> = liveData {
        emit(RemoteResult.Loading)
        emit(CoroutineUtils.safeApiCall { enableStoreItemCoroutine(this@FranchiseOrderViewModel, item) })
    }

    fun disableStoreItem(item: FranchiseItem): LiveData<RemoteResult<ItemStoreAvailability>> = liveData {
        emit(RemoteResult.Loading)
        // Calls the service directly, and item.id must not be null. A call like
        // vm.disableStoreItem(item) binds to this member and not to the suspend extension of the
        // same name, because members take precedence over extensions.
        emit(CoroutineUtils.safeApiCall { service.deleteItemStoreAvailability(itemId = item.id!!) })
    }

    fun enableStoreItemVariant(variant: FranchiseItemVariant): LiveData<RemoteResult<FranchiseItemVariant>> = liveData {
        emit(RemoteResult.Loading)
        emit(CoroutineUtils.safeApiCall { enableStoreItemVariantCoroutine(this@FranchiseOrderViewModel, variant) })
    }

    fun disableStoreItemVariant(variant: FranchiseItemVariant): LiveData<RemoteResult<FranchiseItemVariant>> = liveData {
        emit(RemoteResult.Loading)
        emit(CoroutineUtils.safeApiCall { disableStoreItemVariantCoroutine(this@FranchiseOrderViewModel, variant) })
    }
}
