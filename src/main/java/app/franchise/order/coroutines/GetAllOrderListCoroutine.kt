/*
 * Loads the full order list into the view model's order store.
 */
package app.franchise.order.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getAllOrderListCoroutine(viewModel: FranchiseOrderViewModel) {
    // Runs on the IO dispatcher; the caller suspends until the load returns.
    withContext(Dispatchers.IO) {
        loadAllOrderList(viewModel.orderStore)
    }
}
