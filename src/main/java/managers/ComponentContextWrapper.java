/*
 * Keeps a fragment reference and hands out a LayoutInflater cloned into this wrapper, so views
 * inflated through it get the wrapper as their context; every other system service comes from the
 * base context.
 */
package managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * The context an injected fragment hands out, so views inflated in it reach the fragment's component
 * (hilt-android's ViewComponentManager.FragmentContextWrapper).
 */
public final class ComponentContextWrapper extends ContextWrapper {
    public final Fragment fragment;
    private final LayoutInflater baseInflater;
    private LayoutInflater inflater;

    public ComponentContextWrapper(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
        this.baseInflater = null;
    }

    public ComponentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        super(baseInflater.getContext());
        this.fragment = fragment;
        this.baseInflater = baseInflater;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) return getBaseContext().getSystemService(name);
        // The clone is made on the first request and reused after that. It starts from the given
        // inflater, or from the base context's inflater when the wrapper was built from a Context.
        if (inflater == null) {
            LayoutInflater base = baseInflater != null ? baseInflater
                    : (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            // cloneInContext(this) makes the new inflater create views with this wrapper as their
            // context.
            inflater = base.cloneInContext(this);
        }
        return inflater;
    }
}
