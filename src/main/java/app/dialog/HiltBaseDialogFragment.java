/*
 * Gives a WebViewFragment subclass a lazily built ComponentContextWrapper, used both as its
 * context and as its inflater context, and runs a one-time injection step on attach. Both onAttach
 * overloads build the wrapper first and then call injectIfNeeded. The injected flag keeps that
 * step to one run even if both overloads fire. The step casts the generated component to
 * ReportDialogInjector and this fragment to CommentReportDialogFragment, so a mismatched subclass
 * fails with ClassCastException at attach time.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import managers.ContextUtil;
import dagger.hilt.internal.Preconditions;
import app.webview2.WebViewFragment;

public abstract class HiltBaseDialogFragment extends WebViewFragment {
    public ComponentContextWrapper componentContext;
    public boolean contextReady;
    public boolean injected;

    public HiltBaseDialogFragment() {
        contextReady = false;
        injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = componentContext;
        // Once a wrapper exists, a second attach must resolve to the same activity, otherwise the
        // check fails with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " " + "should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public final Context getContext() {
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
            ReportDialogInjector entryPoint = (ReportDialogInjector) generatedComponent();
            CommentReportDialogFragment injectable = (CommentReportDialogFragment) this;
            // Calling getClass() on a null component throws NullPointerException, so a missing
            // component also fails here at attach.
            entryPoint.getClass();
        }
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ComponentContextWrapper(context, this);
            // contextReady decides whether getContext keeps returning the wrapper after the base
            // context becomes null.
            contextReady = ContextUtil.allowsDetachedContext(super.getContext());
        }
    }
}
