package app.update.ktx

import com.google.android.play.core.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

/** An [OnFailureListener] that resumes a continuation when the task fails. */
internal class FailureContinuationListener
constructor(private val continuation: CancellableContinuation<*>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        // The task's exception is thrown at the suspension point unless the continuation was
        // cancelled.
        continuation.resumeWithException(e)
    }
}
