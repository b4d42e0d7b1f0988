package app.keyboard

import android.app.Activity
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Told whenever the soft keyboard opens or closes.
 */
interface KeyboardVisibilityCallback : KeyboardVisibilityEventListener {
    fun onKeyboardVisibilityChanged(visible: Boolean)

    override fun onVisibilityChanged(isOpen: Boolean) = onKeyboardVisibilityChanged(isOpen)
}

/**
 * Registers the callback for this activity's keyboard; the returned Unregistrar stops it.
 */
fun Activity.observeKeyboard(callback: KeyboardVisibilityCallback): Unregistrar =
    KeyboardVisibilityEvent.registerEventListener(this, callback)
