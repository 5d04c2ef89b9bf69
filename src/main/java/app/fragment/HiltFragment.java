/*
 * Fragment base that, on attach, lazily builds one ComponentContextWrapper around the host context
 * and injects itself once through FragmentInjector. Both onAttach overloads keep the same order:
 * super first so a context exists, then the wrapper, then injection. The wrapper is cached in
 * componentManager and returned from getContext, while the layout inflater is cloned with a
 * separate wrapper. The injected flag stops repeated attaches from injecting twice.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.webview2.WebViewFragment2;

import managers.ContextUtil;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends WebViewFragment2 {
    public ComponentContextWrapper componentManager;
    public boolean getContextFixEnabled;
    public boolean injected;

    
    public HiltFragment() {
          injected = false;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectIfNeeded();
    }

    @SuppressWarnings("deprecation")
    @Override
    // The fragment must not be reattached to a different activity.
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails with the given message on a later attach to a different activity; the first attach
        // passes because componentManager is still null.
        Preconditions
              .checkState(
                        (this.componentManager == null
                        || FragmentComponentManager.findActivity(componentManager) == activity), 
                        "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained."
              );
        ensureComponentManager();
        injectIfNeeded();
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new ComponentContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is created, and it decides what getContext returns after
            // detach.
            this.getContextFixEnabled = ContextUtil.isGetContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Stays detached unless the flag forces the wrapped context.
        if (super.getContext() == null && !this.getContextFixEnabled) {
            return null;
        }
        // With the flag set, this returns the cached wrapper even while the fragment is detached.
        ensureComponentManager();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseInflater.cloneInContext(new ComponentContextWrapper(baseInflater, this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Set before injecting, so a re-entrant call does not inject again.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).inject((InjectedFragment) this);
        }
    }
}
