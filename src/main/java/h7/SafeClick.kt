package h7

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming less than a second after the previous handled
 * one, so a double tap does not run the action twice.
 */
fun View.setOnSafeClick(action: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 1000L) {
            lastClickTime = now
            action(view)
        }
    }
}
