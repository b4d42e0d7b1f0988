/*
 * Runs a request inside a LiveData builder: it emits Loading, calls block through safeNetworkCall,
 * passes any Success value to onSuccess, then emits the response.
 */
package app.datasource.remote

import androidx.lifecycle.LiveDataScope

internal class NetworkLiveDataFetch<T : Any>(
    private val block: suspend () -> RemoteResult<T>,
    private val onSuccess: suspend (T) -> Unit
) {

    suspend operator fun LiveDataScope<RemoteResult<T>>.invoke() {
        emit(RemoteResult.Loading)

        val response = safeNetworkCall(block)

        // Observers receive the Success only after onSuccess has returned.
        if (response is RemoteResult.Success) {
            val data = response.value
            onSuccess(data)
        }

        emit(response)
    }
}
