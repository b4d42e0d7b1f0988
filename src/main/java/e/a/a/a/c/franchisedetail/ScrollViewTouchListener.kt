package e.a.a.a.c.franchisedetail

import android.view.MotionEvent
import android.view.View

// Keeps the parent from intercepting touches until the finger is lifted
internal object ScrollViewTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        view.parent.requestDisallowInterceptTouchEvent(true)

        val action = event.action

        // The mask drops the pointer-index bits, so ACTION_UP matches whatever the index.
        if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            view.parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the view free to handle the touch itself.
        return false
    }
}
