package com.eldarel.partner.common.extensions

import app.datasource.remote.RemoteResult

fun <T> RemoteResult<T>.doOnStart(action: () -> Unit): RemoteResult<T> {
    if (this is RemoteResult.Loading) action()
    return this
}

fun <T> RemoteResult<T>.doOnSuccess(action: (T) -> Unit): RemoteResult<T> {
    if (this is RemoteResult.Success) action(value)
    return this
}

fun <T> RemoteResult<T>.doOnFailure(action: (RemoteResult.Failure) -> Unit): RemoteResult<T> {
    if (this is RemoteResult.Failure) action(this)
    return this
}

/** The server's message of an API failure (else its description or title), or the message of the exception. */
fun RemoteResult.Failure.getErrorMessage(): String? = when (this) {
    is RemoteResult.Failure.ApiFailure -> response.message ?: response.errorDesc ?: response.title
    is RemoteResult.Failure.ExceptionFailure -> throwable.message
    else -> null
}
