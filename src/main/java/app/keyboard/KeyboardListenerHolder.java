/*
 * Holds an activity and a global-layout listener only through weak references, so neither is kept
 * alive. release unregisters the listener from the activity's first content child when both are
 * still reachable, then drops both references.
 */
package app.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public class KeyboardListenerHolder implements Detachable {
    public WeakReference<Activity> activityRef;
    public WeakReference<ViewTreeObserver.OnGlobalLayoutListener> listenerRef;

    public KeyboardListenerHolder(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listenerRef = new WeakReference<>(listener);
    }

    public void release() {
        Activity activity = activityRef.get();
        ViewTreeObserver.OnGlobalLayoutListener listener = listenerRef.get();

        // If either object has already been collected there is nothing to remove, but both
        // references are still cleared below.
        if (activity != null && listener != null) {
            // The removal targets the first child of the content frame, so the listener must have
            // been added to that same view's tree observer.
            View contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }

        // Once cleared, later calls to release skip the removal.
        activityRef.clear();
        listenerRef.clear();
    }
}
