package app.keyboard

import android.app.Activity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Registers the callback (KeyboardVisibilityCallback.java) for this activity's keyboard; the
 * returned Unregistrar stops it.
 */
fun Activity.observeKeyboard(callback: KeyboardVisibilityCallback): Unregistrar =
    KeyboardVisibilityEvent.registerEventListener(this, object : KeyboardVisibilityEventListener {
        override fun onVisibilityChanged(isOpen: Boolean) = callback.onKeyboardVisibilityChanged(isOpen)
    })
