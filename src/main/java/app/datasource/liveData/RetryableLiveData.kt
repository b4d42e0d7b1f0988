/*
 * LiveData base that loads its value in a coroutine: becoming active launches fetchData(false),
 * going inactive cancels that job, and retry() cancels any running job before launching
 * fetchData(true).
 */
package app.datasource.liveData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.MediatorLiveData
import kotlin.coroutines.CoroutineContext

abstract class RetryableLiveData<T>(parentContext: CoroutineContext) : MediatorLiveData<T>(), CoroutineScope {
    private var job: Job? = null
    /**
     * Work runs on the IO dispatcher within the caller's context, so subclasses must post values
     * rather than set them directly.
     */
    private val scope = CoroutineScope(parentContext + Dispatchers.IO)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onActive() {
        super.onActive()

        job = launch {
            fetchData(false)
        }
    }

    override fun onInactive() {
        super.onInactive()

        job?.cancel()
    }

    fun retry() {
        job?.cancel()

        job = launch {
            fetchData(true)
        }
    }

    protected abstract suspend fun fetchData(isRetry: Boolean)
}
