package app.franchise.order.coroutines

import app.franchise.order.repo.GetAllOrderListCoroutine
import app.franchise.order.repo.OutletMenuFetch
import app.franchise.order.repo.SetOperationHoursCoroutine
import app.franchise.order.repo.SetOperationStoreCoroutine
import app.franchise.order.repo.StoreDetailCoroutine
import com.eldarel.partner.datasource.remote.request.UpdateStoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.franchise.order.repo.FranchiseOrderViewModel as FranchiseOrderStore

// The store's coroutines set their LiveData with setValue, so they run on the main thread; their
// service calls suspend without blocking it.

internal suspend fun loadAllOrderList(store: FranchiseOrderStore) =
    withContext(Dispatchers.Main) { GetAllOrderListCoroutine(store).invoke() }

internal suspend fun loadStoreDetail(store: FranchiseOrderStore) =
    withContext(Dispatchers.Main) { StoreDetailCoroutine(store).invoke() }

/** Loads the franchise items whose name matches [searchQuery] (all items for an empty query). */
internal suspend fun loadFranchiseItems(store: FranchiseOrderStore, searchQuery: String) =
    OutletMenuFetch(store, searchQuery).fetch()

internal suspend fun submitOperationUpdate(store: FranchiseOrderStore, request: UpdateStoreRequest) =
    withContext(Dispatchers.Main) { SetOperationStoreCoroutine(store, request).invoke() }

internal suspend fun submitOperationHoursUpdate(store: FranchiseOrderStore, request: UpdateStoreRequest) =
    withContext(Dispatchers.Main) { SetOperationHoursCoroutine(store, request).invoke() }
