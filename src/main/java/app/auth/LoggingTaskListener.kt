package app.auth

import e.f.a.b.p.d
import e.f.a.b.p.f0
import e.f.a.b.p.i

/**
 * The checks run in order, so each call prints at most one message, taken from the first check
 * that matches.
 */
object LoggingTaskListener : d<Boolean> {
    override fun a(task: i<Boolean>) {
        if (task.d()) {
            println("===============(isSuccessful)================")
        } else if (task.c()) {
            println("===============(isComplete)================")
        } else if ((task as f0<*>).d) {
            // the cancelled flag is read from the task implementation
            println("===============(isCanceled)================")
        }
    }
}
