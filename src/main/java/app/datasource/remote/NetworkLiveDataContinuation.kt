/*
 * Implements a two-argument suspend lambda by hand on the coroutine runtime's internal
 * SuspendLambda, which these suppressions let the file extend. invoke builds a fresh instance
 * through create, which stores the first argument in value, then runs invokeSuspend, which returns
 * Unit at once without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.datasource.remote

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class NetworkLiveDataContinuation(completion: Continuation<Any?>?) :
    SuspendLambda(2, completion),
    Function2<Any?, Continuation<Unit>, Any?> {

    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return NetworkLiveDataContinuation(completion as Continuation<Any?>?).let {
            it.value = value
            it as Continuation<Unit>
        }
    }

    override fun invoke(p1: Any?, p2: Continuation<Unit>): Any? {
        // Each call runs on a new copy, so the value from one call is never left on this instance.
        return (create(p1, p2) as NetworkLiveDataContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        //no op
        return Unit
    }
}
