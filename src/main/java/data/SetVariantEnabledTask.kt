/*
 * Runs as a suspending block on a LiveDataScope and reports an update to a variant option's
 * availability. It emits Loading first so observers can show progress, then the result of the
 * service call. Observers therefore always see two values in that order.
 */
package data

import androidx.lifecycle.LiveDataScope
import app.datasource.remote.RemoteResult
import app.franchise.order.repo.OrderRepo
import app.util.CoroutineUtils
import com.eldarel.partner.datasource.remote.request.UpdateVariantOptionAvailabilityRequest
import com.eldarel.partner.datasource.remote.response.UpdateVariantOptionAvailabilityResponse

/**
 * Sets the availability of variant option variantId, emitting Loading and then the call's result.
 */
class SetVariantEnabledTask(
    private val enabled: Boolean,
    private val repository: OrderRepo,
    private val variantId: Int,
) : suspend LiveDataScope<RemoteResult<UpdateVariantOptionAvailabilityResponse>>.() -> Unit {

    override suspend fun invoke(scope: LiveDataScope<RemoteResult<UpdateVariantOptionAvailabilityResponse>>) {
        scope.emit(RemoteResult.Loading)
        // The outcome is emitted as the RemoteResult that safeApiCall returns for the service
        // call.
        scope.emit(CoroutineUtils.safeApiCall {
            repository.service.updateVariantOptionAvailability(variantId, UpdateVariantOptionAvailabilityRequest(enabled))
        })
    }
}
