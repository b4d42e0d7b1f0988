/*
 * Loads the store's detail into the view model's order store.
 */
package app.franchise.order.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getStoreDetailCoroutine(viewModel: FranchiseOrderViewModel) {
    // Runs on the IO dispatcher; the caller suspends until it returns.
    withContext(Dispatchers.IO) {
        loadStoreDetail(viewModel.orderStore)
    }
}
