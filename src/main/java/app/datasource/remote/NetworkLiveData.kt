/*
 * RetryableLiveData that runs a Retrofit call and publishes its outcome: each fetch first posts
 * Loading, then posts the RemoteResult from CoroutineUtils.executeCall, then runs onSuccess or
 * onFailed.
 */
package app.datasource.remote

import retrofit2.Response
import app.datasource.liveData.RetryableLiveData
import app.util.CoroutineUtils
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class NetworkLiveData<T : Any>(
    coroutineScope: CoroutineContext = EmptyCoroutineContext,
    private val callTag: String? = null,
    private val fetcher: (suspend () -> Response<T>)? = null
) : RetryableLiveData<RemoteResult<T>>(coroutineScope) {

    /**
     * Hooks invoked after the result is posted, on the fetch coroutine; both default to doing
     * nothing.
     */
    var onSuccess: (suspend (T) -> Unit) = { }
    var onFailed: (suspend (RemoteResult.Failure) -> Unit) = { }

    override suspend fun fetchData(isRetry: Boolean) {
        postValue(RemoteResult.Loading)

        // Without a fetcher the call tag is reported as the invalid-request message
        val response = if (fetcher == null) {
            RemoteResult.InvalidRequest(callTag ?: "call is empty")
        } else {
            CoroutineUtils.executeCall { fetcher.invoke() }
        }
        postValue(response)
        // A result that is neither Success nor Failure triggers neither hook.
        if (response is RemoteResult.Success) {
            onSuccess(response.value)
        } else if (response is RemoteResult.Failure) {
            onFailed(response)
        }
    }

    companion object
}
