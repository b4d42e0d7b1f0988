package app.franchise.order.coroutines

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import app.base.view.BaseViewModel
import com.eldarel.partner.datasource.remote.TadaPartnerService
import com.eldarel.partner.datasource.remote.models.FranchiseItem
import com.eldarel.partner.datasource.repo.franchise.FranchiseOrderStore
import app.franchise.order.repo.PartnerInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FranchiseOrderViewModel : BaseViewModel(), KoinComponent {
    val service: TadaPartnerService by inject()

    /**
     * Each view model instance builds its own store.
     */
    private val orderStore: FranchiseOrderStore = FranchiseOrderStore()
    private val franchiseRepository: PartnerInfoRepository = PartnerInfoRepository.getInstance(this)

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
    val searchQuery = MutableLiveData<String?>()
    val categoryId = MutableLiveData<Int?>()

    /**
     * Keeps the first item per category name, then drops null categories; items with no category
     * and a nameless category share the key null, so only the first of those survives.
     */
    val categories = Transformations.map(items) { inputList ->
        inputList.distinctBy { it.category?.name }.mapNotNull { it.category }
    }

    /**
     * Each source reruns the filter with the current values of the other two, so a change to any
     * input refreshes the result.
     */
    val filteredItems = MediatorLiveData<List<FranchiseItem>?>().apply {
        // With a category other than 0 selected, a non-blank search filters by name,
        // else the items of that category are kept; category 0 keeps every item.
        val franchiseItemFilter: (Int?, String?, List<FranchiseItem>?) -> Unit = { id, search, result ->
            if (id != null && id != 0) {
                // A search ignores the selected category: with category 3 and search "tea", any
                // item whose name contains "tea" is kept.
                if (search.isNullOrBlank().not()) {
                    value = result?.filter {
                        it.name?.contains(search.orEmpty(), ignoreCase = true) == true
                    }
                } else {
                    value = result?.filter {
                        // Items without a name are dropped even when their category matches.
                        it.name != null && it.category?.id == id
                    }
                }

            } else {
                // Null until items first loads.
                value = result
            }
        }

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
                    // Passed as is; the filter treats null the same as 0.
                    franchiseItemFilter.invoke(id, searchQuery.value, items.value)
                }
            }
        )
    }

    fun loadItems(query: String? = null) {
        // Runs on the IO dispatcher; query defaults to null.
        scope.launch(Dispatchers.IO, block = GetFranchiseItemsCoroutine(this, query))
    }
}
