/*
 * Loads franchise items matching a search query into the view model's order store.
 */
package app.franchise.order.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getFranchiseItemsCoroutine(viewModel: FranchiseOrderViewModel, searchQuery: String) {
    // Runs on the IO dispatcher, passing the query through unchanged.
    withContext(Dispatchers.IO) {
        loadFranchiseItems(viewModel.orderStore, searchQuery)
    }
}
