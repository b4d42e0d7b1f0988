package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id among the children of an inflated layout root, without matching the root
 * itself.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    /**
     * Searches each direct child and its descendants in order and returns the first view with the
     * id, or null when the root is not a ViewGroup or no child holds the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
