/*
 * Sends new store hours and mirrors the outcome into the repository's state. uploadState becomes
 * Loading first and then the result, and selectedStore is replaced by the returned store only on
 * success. A failure leaves it unchanged.
 */
package app.franchise.order.repo

import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import app.franchise.order.repo.FranchiseOrderViewModel as FranchiseOrderRepo
import com.eldarel.partner.datasource.remote.request.UpdateStoreRequest

class SetOperationHoursCoroutine(
    private val repository: FranchiseOrderRepo,
    private val request: UpdateStoreRequest
) {

    suspend fun invoke() {
        repository.uploadState.value = RemoteResult.Loading
        val result = CoroutineUtils.safeApiCall { repository.service.updateStoreHours(request) }
        if (result is RemoteResult.Success) {
            repository.selectedStore.value = result.value
        }
        repository.uploadState.value = result
    }
}
