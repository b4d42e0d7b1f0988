/*
 * Models the outcome of a remote call; every variant except Success is typed
 * RemoteResult<Nothing>, so thanks to out variance it fits any RemoteResult<T>.
 */
package app.datasource.remote

import com.eldarel.partner.datasource.remote.response.ErrorResponse

sealed class RemoteResult<out T> {

    class InvalidRequest(val reason: String) : RemoteResult<Nothing>()

    class Success<out T>(val value: T) : RemoteResult<T>()

    object Loading : RemoteResult<Nothing>()

    sealed class Failure : RemoteResult<Nothing>() {

        class ExceptionFailure(val throwable: Throwable) : Failure()

        /**
         * Holds the parsed error body together with its numeric code.
         */
        class ApiFailure(val response: ErrorResponse, val code: Int) : Failure()

        object EmptyFailure : Failure()

        object UnknownFailure : Failure()
    }
}
