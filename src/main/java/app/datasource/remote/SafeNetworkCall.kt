package app.datasource.remote

/**
 * Runs a call that already yields a [RemoteResult]; an exception it throws becomes an
 * ExceptionFailure instead of reaching the caller.
 */
internal suspend fun <T : Any> safeNetworkCall(block: suspend () -> RemoteResult<T>): RemoteResult<T> =
    try {
        block()
    } catch (e: Exception) {
        RemoteResult.Failure.ExceptionFailure(e)
    }
