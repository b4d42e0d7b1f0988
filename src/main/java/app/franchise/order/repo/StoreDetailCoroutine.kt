/*
 * Reloads the selected store from partner info. It sets Loading, then on success sets
 * selectedStore to that info's store. Finally it sets uploadState to the result, whether that is a
 * success or a failure.
 */
package app.franchise.order.repo

import app.datasource.remote.RemoteResult
import app.util.CoroutineUtils
import app.franchise.order.repo.FranchiseOrderViewModel as FranchiseOrderRepo

class StoreDetailCoroutine(
    private val repository: FranchiseOrderRepo
) {

    suspend fun invoke() {
        repository.uploadState.value = RemoteResult.Loading
        val result = CoroutineUtils.safeApiCall { repository.service.getPartnerInfo() }
        if (result is RemoteResult.Success) {
            val store = result.value.store
            repository.selectedStore.value = store
        }
        repository.uploadState.value = result
    }
}
