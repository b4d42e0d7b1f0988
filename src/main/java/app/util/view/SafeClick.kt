package app.util.view

import android.os.SystemClock
import android.view.View

/** Clicks within a second of the last handled one are dropped, so a double tap acts once. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            onSafeClick(view)
        }
    }
}
