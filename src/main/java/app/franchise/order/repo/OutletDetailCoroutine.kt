/*
 * Loads the outlet detail, posting Loading and then the call's result to outletStatus, and stores
 * the detail in the repository only on success.
 */
package app.franchise.order.repo

import app.util.CoroutineUtils
import app.datasource.remote.RemoteResult

class OutletDetailCoroutine(private val repo: OrderRepo) {
    suspend operator fun invoke() {
        repo.outletStatus.postValue(RemoteResult.Loading)
        val result = CoroutineUtils.safeApiCall { repo.service.getOutletDetail() }
        if (result is RemoteResult.Success) {
            repo.outletDetail.postValue(result.value)
        }
        repo.outletStatus.postValue(result)
    }
}
