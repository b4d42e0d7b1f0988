/*
 * Submits a store update that carries only new operation hours, through the view model's order
 * store.
 */
package app.franchise.order.coroutines

import com.eldarel.partner.datasource.remote.OperationHours
import com.eldarel.partner.datasource.remote.request.UpdateStoreRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateOperationHoursCoroutine(viewModel: FranchiseOrderViewModel, operationHours: List<OperationHours>?) {
    withContext(Dispatchers.IO) {
        // A null list is passed through as-is; other request fields keep their defaults, and the
        // work runs on the IO dispatcher.
        submitOperationHoursUpdate(viewModel.orderStore, UpdateStoreRequest(operationHours = operationHours))
    }
}
