/*
 * Submits a store update that switches operation on or off, through the view model's order store.
 */
package app.franchise.order.coroutines

import com.eldarel.partner.datasource.remote.request.UpdateStoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateOperationCoroutine(viewModel: FranchiseOrderViewModel, active: Boolean) {
    withContext(Dispatchers.IO) {
        // Only active is named, so every other request field keeps its default value.
        submitOperationUpdate(viewModel.orderStore, UpdateStoreRequest(active = active))
    }
}
