/*
 * Searches each direct child's subtree in child order and returns the first view that has the id.
 * The other four methods are plain aliases of findChildViewById.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id below a root view, as generated view bindings do (ViewBindings.findChildViewById);
 * the several names are the ones the bindings and views call.
 */
public final class ViewFinder {
    private ViewFinder() {}

    /** The view with the id among the root's descendants (not the root itself), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(int id, View rootView) {
        // A plain View has no children, so the result is null even when that view has the id
        // itself.
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            // findViewById on a child also matches the child itself. If the root and one of its
            // children both have the id, the child is returned.
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return (T) found;
        }
        return null;
    }

    public static <T extends View> T findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static <T extends View> T findById(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
