/*
 * Base fragment that injects a BannerFragment through a ComponentContextWrapper around its host
 * context. Both onAttach overloads build the wrapper if it is missing and then call
 * injectIfNeeded, which injects at most once. getContext and onGetLayoutInflater return wrapped
 * contexts, so callers and inflated views reach the component. The fields componentManager,
 * disableGetContext and injected are shared by these methods; the wrapper must exist before
 * getContext can return it.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;
import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import managers.ContextUtil;

public abstract class ManagedFragment extends app.home.HomeFragment {
    public ComponentContextWrapper componentManager;
    public boolean disableGetContext = false;
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectIfNeeded();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentManager;
        boolean sameContext;
        // True when nothing is wrapped yet or the wrapper's activity is the one now attaching; any
        // other activity makes checkState throw IllegalStateException.
        if (componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity) {
            sameContext = true;
        } else {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectIfNeeded();
    }

    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ComponentContextWrapper(context, this);
            // Decided once, at the same moment the wrapper is created, from the base context.
            this.disableGetContext = ContextUtil.shouldDisableGetContext(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no base context, null comes back unless disableGetContext is set; otherwise the
        // lazily built wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapping this inflater, tying them to the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override // app.home.InjectableFragment
    public final void injectIfNeeded() {
        if (!this.injected) {
            // Flagging first means repeat attaches never inject twice; the cast fails unless this
            // object is a BannerFragment.
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectBannerFragment((BannerFragment) this);
        }
    }
}
