/*
 * DialogFragment base that supplies its own generated component, replaces its context and
 * layout-inflater context with a ComponentContextWrapper, and wraps the default ViewModel factory.
 * The component manager is created lazily under a lock and reused by every later
 * generatedComponent call. Both onAttach overloads build the wrapper before touching the component
 * and share the injected flag, so the entry-point step runs at most once per instance. getContext
 * depends on the wrapper either existing already or being buildable from the base context.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import managers.ContextUtil;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import viewmodel.ViewModelFactoryWrapper;

public abstract class HiltBaseFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Assigned only by ensureComponentContext, and only while null, so the first base context seen
     * stays wrapped for the rest of the fragment's life.
     */
    public ComponentContextWrapper componentContext;
    /**
     * volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentCache;
    /**
     * Guards only the first creation of componentCache.
     */
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected;

    public HiltBaseFragment() {
        contextReady = false;
        injected = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Creates the wrapper on the first attach only; later attaches reuse it.
        ensureComponentContext();

        // One-time check of the component's entry point type for this fragment.
        if (!injected) {
            injected = true;
            // Both casts throw ClassCastException unless the component is a VerifyDialogInjector
            // and this is an ImageDialogFragment.
            VerifyDialogInjector entryPoint = (VerifyDialogInjector) generatedComponent();
            ImageDialogFragment injectable = (ImageDialogFragment) this;
            // getClass() on a null component throws NullPointerException, so a missing component
            // fails at attach.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ComponentContextWrapper wrapper = componentContext;
        // On a re-attach with an existing wrapper, the activity behind that wrapper must be the
        // one now passed in, otherwise the check fails.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " " + "should not be retained.");

        ensureComponentContext();

        if (!injected) {
            injected = true;
            VerifyDialogInjector entryPoint = (VerifyDialogInjector) generatedComponent();
            ImageDialogFragment injectable = (ImageDialogFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        // Every call goes through the same cached manager, so whether the component object itself
        // is reused is decided by FragmentComponentManager.
        return componentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // If contextReady is true, the wrapper is still returned after the base context has gone
        // null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels built with the default factory go through ViewModelFactoryWrapper.wrap, which
        // receives this fragment and the factory the DialogFragment would otherwise use.
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each inflater request gets a fresh wrapper around the inflater, so views this fragment
        // inflates see a ComponentContextWrapper rather than the plain context.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ComponentContextWrapper(context, this);
            // Computed once, together with the wrapper, from the same base context.
            contextReady = ContextUtil.allowsDetachedContext(super.getContext());
        }
    }
}
