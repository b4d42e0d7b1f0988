package app.franchise.order.repo

import app.datasource.remote.RemoteResult
import app.utils.CoroutineUtils

class StoreDetailCoroutine(
    private val repository: FranchiseOrderRepo
) {

    suspend fun invoke() {
        repository.storeDetailState.value = RemoteResult.Loading
        val result = CoroutineUtils.safeCall { repository.getService5().getPartnerInfo() }
        // selectedStore is set before the final state is posted, so observers of success already
        // see the fetched store.
        if (result is RemoteResult.Success) {
            val store = result.value.store
            repository.selectedStore.value = store
        }
        repository.storeDetailState.value = result
    }
}
