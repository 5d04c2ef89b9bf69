/*
 * WebViewFragment subclass that adds context wrapping and one-time injection for WebModalFragment.
 * Both onAttach overloads build the ComponentContextWrapper and then call injectIfNeeded, which
 * casts the component to Epoxy_GeneratedInjector only on its first run. getContext and the layout
 * inflater hand out wrapped contexts.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import managers.ContextUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import app.webview2.WebViewFragment;
import managers.FragmentComponentManager;
import managers.ComponentContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragmentK extends WebViewFragment {
    public boolean injected = false;
    public ComponentContextWrapper contextWrapper;
    public boolean needsContextFix = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the framework inflater in a new wrapper.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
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
        // Returns null only while there is no base context and no earlier wrap has set the flag.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The wrapper is built first, so it exists before injection runs.
        injectIfNeeded();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ComponentContextWrapper wrapper = contextWrapper;
        // Fails if a wrapper from an earlier attach resolves to a different activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final void injectIfNeeded() {
        // This class never clears the flag, so repeated attaches call this method but inject only
        // once.
        if (!injected) {
            injected = true;
            Epoxy_GeneratedInjector injector = (Epoxy_GeneratedInjector) generatedComponent();
            WebModalFragment fragment = (WebModalFragment) this;
            // fails fast if the component is missing
            injector.getClass();
        }
    }
}
