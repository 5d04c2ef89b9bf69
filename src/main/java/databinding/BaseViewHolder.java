package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated layout bindings: holds the root view, runs executeBindings when a binding
 * asks for a rebind, and collects a layout's views into the slots the binding reads.
 */
public abstract class BaseViewHolder {

    private final View root;

    protected BaseViewHolder(View root, int localFieldCount, DataBindingComponent bindingComponent) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** A binding that takes no variables by id keeps this answer. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** No observer registers on these bindings, so a property change has no one to tell. */
    protected void notifyPropertyChanged(int fieldId) {
    }

    protected void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Puts each view into its slot: the root into 0, a view tagged "binding_N" into N, a view whose
     * id is in viewIndexes into the slot given there.
     */
    public static void mapBindings(View view, Object[] bindings, SparseIntArray viewIndexes, boolean isRoot) {
        int slot = -1;
        Object tag = view.getTag();
        if (isRoot) {
            slot = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewIndexes != null && view.getId() != View.NO_ID) {
            slot = viewIndexes.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewIndexes, false);
            }
        }
    }
}
