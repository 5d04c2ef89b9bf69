/*
 * Base fragment that wraps its host context in a ComponentContextWrapper and injects itself, as a
 * GenreFragment, once. Either onAttach overload creates the wrapper on first use and then injects.
 * getContext and the layout inflater hand out wrapped contexts.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import managers.ContextUtil;
import app.home.HomeFragment;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends HomeFragment {
    public ComponentContextWrapper componentManager;
    public boolean isHiltAvailable = false;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Once a wrapper exists, the activity behind it must be the one now attaching; attaching
        // to a different activity fails this check.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectIfNeeded();
    }

    // Creates the wrapped context only once.
    public final void initializeContext() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            // Computed once, together with the wrapper, from the raw context at that moment.
            this.isHiltAvailable = ContextUtil.isEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attachment the raw context is null, and null is returned unless the flag was set
        // by an earlier initialization.
        if (super.getContext() == null && !this.isHiltAvailable) {
            return null;
        }
        initializeContext();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Each call makes a new wrapper around the inflater's own context, so inflated views see
        // the wrapped context.
        return cloneInContext.cloneInContext(new ComponentContextWrapper(cloneInContext, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so the second onAttach path skips it. The instance
            // must really be a GenreFragment or the cast fails.
            this.injected = true;
            ((app.category.GenreFragmentInjector) generatedComponent()).injectGenreFragment((GenreFragment) this);
        }
    }
}
