/*
 * Hilt plumbing for a DialogFragment that casts itself to FragmentD and its component to
 * KeyValueData_GeneratedInjector. The component manager is created lazily on first request, and
 * the context wrapper is built during onAttach. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory each substitute a wrapped object for the framework's own.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import viewmodel.ViewModelFactoryWrapper;
import managers.ContextUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import managers.FragmentComponentManager;
import managers.ComponentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for ImageDialog; injection runs once, on the first onAttach overload to reach it.
 */
public abstract class InjectableFragmentD extends DialogFragment implements GeneratedComponentManager<Object> {
    public boolean injected = false;
    public ComponentContextWrapper contextWrapper;
    /**
     * Stays false until ensureContextWrapper asks ContextUtil; while it is false, getContext
     * returns null whenever the base context is null.
     */
    public boolean needsContextFix = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        // Fast path without the lock once a manager exists. componentLock serializes only the
        // first creation, and the inner retest keeps it to one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new ComponentContextWrapper(super.getContext(), this);
            needsContextFix = ContextUtil.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper, so no inflater wrapper is shared between calls.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injected is checked before the casts, and this class never sets it back to false, so a
        // detach and reattach does not fetch the injector again.
        if (!injected) {
            injected = true;
            KeyValueData_GeneratedInjector injector = (KeyValueData_GeneratedInjector) generatedComponent();
            FragmentD fragment = (FragmentD) this;
            // fails fast if the component is missing
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Read before ensureContextWrapper. On a first attach it is null and the check passes; on
        // a later attach its activity must equal the one passed in.
        final ComponentContextWrapper wrapper = contextWrapper;
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            KeyValueData_GeneratedInjector injector = (KeyValueData_GeneratedInjector) generatedComponent();
            FragmentD fragment = (FragmentD) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is passed in for ViewModelFactoryWrapper to wrap.
        return ViewModelFactoryWrapper.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
