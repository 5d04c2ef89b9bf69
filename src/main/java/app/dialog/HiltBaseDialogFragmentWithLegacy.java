/*
 * Applies the same lazy context-wrapping scheme to a HomeFragment subclass. Both onAttach
 * overloads build one ComponentContextWrapper and then run injectIfNeeded. That method casts the
 * generated component to ResultCallback and passes it this fragment as a PopupImageFragment. The
 * injected flag limits this to one run per instance.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import managers.ContextUtil;
import app.home.HomeFragment;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseDialogFragmentWithLegacy extends HomeFragment {
    public ComponentContextWrapper componentContext;
    public boolean contextReady;
    public boolean injected;

    public HiltBaseDialogFragmentWithLegacy() {
        contextReady = false;
        injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = componentContext;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " " + "should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the base context is null and contextReady is false. Otherwise
        // the wrapper is created on demand and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ResultCallback) generatedComponent()).onResult((PopupImageFragment) this);
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ComponentContextWrapper(context, this);
            contextReady = ContextUtil.allowsDetachedContext(super.getContext());
        }
    }
}
