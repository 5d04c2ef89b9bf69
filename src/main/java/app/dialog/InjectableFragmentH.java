package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.fragment.app.n_2;
import androidx.lifecycle.ViewModelProvider;
import p7.e_2;
import p7.h_2;
import s7.b_2;
import t9.I_2;

/**
 * Base for GuideDialog; injection runs once, on the first onAttach overload to reach it.
 */
public abstract class InjectableFragmentH extends n_2 implements b_2 {
    public boolean injected = false;
    public h_2 contextWrapper;
    public boolean needsContextFix = false;
    public volatile e_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object G() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // manager exists.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e_2(this);
                }
            }
        }
        // Every call delegates to the single manager built above.
        return componentManager.G();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Built once per instance; later attaches reuse this wrapper.
            contextWrapper =
                    new h_2(super.getContext(), this);
            needsContextFix = m7.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while detached and no wrapper fix was recorded; otherwise the wrapper is
        // returned.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views see the wrapped context rather than the raw one.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the lookup, so a second attach never reruns it.
        if (!injected) {
            injected = true;
            TriPreference_GeneratedInjector injector = (TriPreference_GeneratedInjector) G();
            GuideDialog fragment = (GuideDialog) this;
            // fails fast if the component is missing
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final h_2 wrapper = contextWrapper;
        // A retained fragment reattached to a new activity fails here instead of keeping the old
        // wrapper.
        I_2.e(
                wrapper == null || e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            TriPreference_GeneratedInjector injector = (TriPreference_GeneratedInjector) G();
            GuideDialog fragment = (GuideDialog) this;
            injector.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed on for o7.a_2 to decorate.
        return o7.a_2.a(this,
                super.getDefaultViewModelProviderFactory());
    }
}
