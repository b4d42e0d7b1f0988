/*
 * Fetches the order count for a LiveData builder, emitting Loading first and then the call's
 * outcome.
 */
package app.franchise.order.repo

import androidx.lifecycle.LiveDataScope
import app.util.CoroutineUtils
import app.datasource.remote.RemoteResult

class OrderCountCoroutine(private val repo: OrderRepo) {
    suspend fun invoke(scope: LiveDataScope<RemoteResult<*>>) {
        scope.emit(RemoteResult.Loading)
        // Whatever RemoteResult safeApiCall returns is emitted, success or not.
        val result =
                CoroutineUtils.safeApiCall {
                    repo.service.getOrderCount()
                }
        scope.emit(result)
    }
}
