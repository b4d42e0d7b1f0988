/*
 * Prints a marker line to standard output that tells how a Boolean task ended.
 */
package app.auth

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

object LoggingTaskListener : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // Success is checked first, so a failed task that has finished prints the isComplete line.
        if (task.isSuccessful) {
            println("===============(isSuccessful)================")
        } else if (task.isComplete) {
            println("===============(isComplete)================")
        } else if (task.isCanceled) {
            // the cancelled flag is read from the task implementation
            println("===============(isCanceled)================")
        }
    }
}
