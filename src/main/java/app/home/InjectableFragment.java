/*
 * Base fragment that injects itself once as a HomeFragment when attached and serves a context
 * wrapped in ComponentContextWrapper. The wrapper is built lazily from the host context on the
 * first attach or getContext call and is then reused. The fragment also wraps its layout inflater
 * in a ComponentContextWrapper and creates its FragmentComponentManager lazily. The deprecated
 * onAttach(Activity) path refuses reattachment to a different activity.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import managers.ContextUtil;
import viewmodel.ViewModelFactoryWrapper;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ComponentContextWrapper contextWrapper;
    /**
     * Set from ContextUtil.isGetContextFixDisabled on the host context; when true, getContext
     * keeps returning the wrapper even after the host context is gone.
     */
    public boolean hasInjectedContext = false;
    /**
     * Volatile for the double-checked lock in generatedComponent, so that other threads see a
     * fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public final Object fragmentLock = new Object();

    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    /** onAttach(Activity) 已弃用版本 */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper's activity
        // is this same activity. Otherwise it throws IllegalStateException, since the wrapper is
        // never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContext();
        injectIfNeeded();
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (fragmentComponentManager == null) {
            synchronized (fragmentLock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when the host context is null and the fix-disabled flag is false. For
        // example, after detach with the flag true, the old wrapper is still returned.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryWrapper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /** onGetLayoutInflater: 用 ComponentContextWrapper 包装 inflater context */
    @Override
    public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        android.view.LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater in a ComponentContextWrapper gives views inflated for this fragment
        // the fragment-aware context.
        return baseInflater.cloneInContext(new ComponentContextWrapper(baseInflater, this));
    }

    /** 懒初始化 ContextWrapper */
    public final void initContext() {
        if (contextWrapper == null) {
            Context parentContext = super.getContext();
            contextWrapper = new ComponentContextWrapper(parentContext, this);
            hasInjectedContext = ContextUtil.isGetContextFixDisabled(super.getContext());
        }
    }
}
