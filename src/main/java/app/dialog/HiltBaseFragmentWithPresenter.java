/*
 * Provides a DialogFragment with a lazily created component manager, a ComponentContextWrapper
 * used as both context and inflater context, and a wrapped default ViewModel factory. Each
 * onAttach overload first ensures the wrapper and then, guarded by the shared injected flag, casts
 * the generated component and this fragment to their expected types. A subclass other than
 * EpisodePurchaseDialog fails with ClassCastException on attach. Once a wrapper exists, the
 * activity check on re-attach stops it from being reused with a different activity.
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

/**
 * Base fragment for EpisodePurchaseDialog, fetching its PurchaseDialogInjector once on attach.
 */
public abstract class HiltBaseFragmentWithPresenter extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager<Object> {
    public ComponentContextWrapper componentContext;
    /**
     * Null until the first generatedComponent call; set at most once under componentLock.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    public boolean contextReady;
    /**
     * Never reset here, so even a detach followed by a re-attach skips the cast step.
     */
    public boolean injected;

    public HiltBaseFragmentWithPresenter() {
        contextReady = false;
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Must come before generatedComponent, so that a component reading getContext finds the
        // wrapper.
        ensureComponentContext();

        if (!injected) {
            injected = true;
            PurchaseDialogInjector entryPoint = (PurchaseDialogInjector) generatedComponent();
            EpisodePurchaseDialog injectable = (EpisodePurchaseDialog) this;
            // A null component makes this getClass() call throw NullPointerException.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        ComponentContextWrapper wrapper = componentContext;
        // Reads the activity behind the existing wrapper and compares it with the new activity by
        // identity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " " + "should not be retained.");

        ensureComponentContext();

        if (!injected) {
            injected = true;
            PurchaseDialogInjector entryPoint = (PurchaseDialogInjector) generatedComponent();
            EpisodePurchaseDialog injectable = (EpisodePurchaseDialog) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, so later calls read the volatile
        // field without locking.
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return componentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With contextReady true, the wrapper keeps being returned even after the base context
        // becomes null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every ViewModel obtained with the default factory passes through
        // ViewModelFactoryWrapper.wrap, together with this fragment.
        return ViewModelFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Builds a new wrapper around the inflater on every call, rather than reusing
        // componentContext.
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ComponentContextWrapper(context, this);
            // Read from the same base context as the wrapper, at the moment the wrapper is
            // created.
            contextReady = ContextUtil.allowsDetachedContext(super.getContext());
        }
    }
}
