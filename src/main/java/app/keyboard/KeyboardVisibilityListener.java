/*
 * Runs on every global layout pass of a view's window. It compares the window's visible height
 * with the root view's height and calls the callback only when the estimated keyboard state flips
 * between open and closed.
 */
package app.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardVisibilityCallback callback;
    public final View rootView;
    public final Rect visibleFrame;
    /**
     * This is the last reported state. It starts false, so a keyboard that is already open on the
     * first pass is reported once.
     */
    public boolean keyboardOpen;

    public KeyboardVisibilityListener(View rootView, KeyboardVisibilityCallback callback) {
        this.rootView = rootView;
        this.callback = callback;
        visibleFrame = new Rect();
        keyboardOpen = false;
    }

    @Override
    public void onGlobalLayout() {
        // The reused Rect is filled with the part of the window that system UI, such as the
        // keyboard, leaves visible.
        rootView.getWindowVisibleDisplayFrame(visibleFrame);

        int rootViewHeight = rootView.getRootView().getHeight();
        // Example: a root height of 2000 and a visible height of 1200 give a difference of 800,
        // which is above the 300 threshold, so the keyboard counts as open.
        int rootViewHeightDiff = rootViewHeight - visibleFrame.height();
        // The keyboard counts as open when it hides more than 15% of the root view.
        boolean isControlSegmentVisible = ((double) rootViewHeightDiff > (double) rootViewHeight * 0.15);

        // Layout passes that keep the same state return here, so the callback only ever sees
        // changes.
        if (isControlSegmentVisible == keyboardOpen) {
            return;
        }

        keyboardOpen = isControlSegmentVisible;

        callback.onKeyboardVisibilityChanged(keyboardOpen);
    }
}
