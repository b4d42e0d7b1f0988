/*
 * Receives true when the soft keyboard is judged open and false when it is judged closed.
 */
package app.keyboard;

public interface KeyboardVisibilityCallback {
    void onKeyboardVisibilityChanged(boolean isOpen);
}
