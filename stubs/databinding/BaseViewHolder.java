// Stand-in for androidx.databinding.ViewDataBinding (renamed; only the members the generated bindings call).
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewHolder {
    private final View root;

    /**
     * Keeps only the root; the library also keeps the component and sizes its field listeners by
     * localFieldCount.
     */
    protected BaseViewHolder(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Runs the pending bindings now (the library defers them to the next frame). */
    protected void requestRebind() {
        executeBindings();
    }

    /**
     * Empty here; the library's binding, a BaseObservable, tells its registered callbacks.
     */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Fills bindings[] from the "layout/..._N" root tag, "binding_N" tags and the id table, as the library does. */
    protected static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObj = view.getTag();
        String tag = tagObj instanceof String ? (String) tagObj : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        } else if (view.getId() > 0) {
            index = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
