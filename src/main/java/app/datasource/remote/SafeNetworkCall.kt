package app.datasource.remote

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs a call that already yields a [RemoteResult]; an exception it throws, other than
 * cancellation, becomes an ExceptionFailure instead of reaching the caller.
 */
internal suspend fun <T : Any> safeNetworkCall(block: suspend () -> RemoteResult<T>): RemoteResult<T> =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        RemoteResult.Failure.ExceptionFailure(e)
    }
