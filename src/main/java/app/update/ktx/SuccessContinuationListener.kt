package app.update.ktx

import com.google.android.play.core.tasks.OnSuccessListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** An [OnSuccessListener] that resumes a continuation when the task succeeds. */
internal class SuccessContinuationListener<ResultT>
constructor(private val continuation: CancellableContinuation<ResultT>) :
    OnSuccessListener<ResultT> {
    override fun onSuccess(result: ResultT) {
        // A cancelled continuation ignores this result; an already resumed one makes this throw.
        continuation.resume(result)
    }
}
