/*
 * Fragment base that wraps its host context in a ComponentContextWrapper and injects itself once
 * on attach. Both onAttach overloads create the wrapper lazily and then inject. Whichever overload
 * runs first does the work, and the other finds the wrapper and the flag already set. getContext
 * and the layout inflater both hand out wrapper contexts instead of the host's.
 */
package app.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.webview2.WebViewFragment2;

import dagger.hilt.internal.Preconditions;
import managers.ComponentContextWrapper;
import managers.ContextUtil;
import managers.FragmentComponentManager;

public abstract class BaseHiltFragment extends WebViewFragment2 {

    public ComponentContextWrapper componentManager;

    // dam bao moi fragment chi inject component 1 lần
    public boolean componentInjected = false;

    /**
     * Taken from ContextUtil when the wrapper is first built. Because it is set only there, a true
     * value means the wrapper already exists.
     */
    public boolean fallbackEnabled = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ensureComponentManager();

        injectFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A second attach to a different activity than the one the existing wrapper resolves to
        // fails this check.
        Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureComponentManager();

        injectFragment();
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            // super.getContext() tra ve context cua host
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            fallbackEnabled = ContextUtil.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Neu k co context va chua cho phep fallback >> return null
        if (super.getContext() == null && !fallbackEnabled) {
            // Before attach, or after detach without the fallback, callers get null rather than a
            // wrapper.
            return null;
        }
        // Luon dam bao componentManager duoc init truoc khi return
        ensureComponentManager();

        return componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Tao inflater moi gan voi context wrapper moi
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    public void injectFragment() {
        if (!componentInjected) {
            componentInjected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectWebViewFragment((WebViewFragment) this);
        }
    }
}
