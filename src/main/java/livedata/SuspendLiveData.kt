package livedata

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import kotlin.coroutines.CoroutineContext

/**
 * Runs block in context while observed, as androidx liveData { } does, and holds what it emits.
 * A null timeout keeps liveData's default of five seconds before an unobserved block is cancelled.
 */
class SuspendLiveData<T>(
    context: CoroutineContext,
    timeoutInMs: Long?,
    block: suspend LiveDataScope<T>.() -> Unit,
) : MediatorLiveData<T>() {
    init {
        addSource(liveData(context, timeoutInMs ?: 5000L, block)) { value = it }
    }
}
