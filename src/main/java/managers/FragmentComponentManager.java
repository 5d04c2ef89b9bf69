/*
 * Lazily builds a fragment's component. The hosting activity, which must be a
 * GeneratedComponentManager, gives its component, and the builder from that component's E() builds
 * one for the fragment. Double-checked locking on a volatile field builds it only once.
 * findActivity unwraps context wrappers to reach the activity.
 */
package managers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds a fragment's component from its activity's component (hilt-android's FragmentComponentManager).
 */
public final class FragmentComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the activity component. */
    public interface FragmentComponentBuilderEntryPoint {
        FragmentComponentBuilder E();
    }

    public interface FragmentComponentBuilder {
        Object build(Fragment fragment);
    }

    private final Fragment fragment;
    private final Object lock = new Object();
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // requireActivity throws while the fragment is not attached, so this must run
                    // only after attach.
                    Object activityComponent = ((GeneratedComponentManager<?>) fragment.requireActivity()).generatedComponent();
                    component = ((FragmentComponentBuilderEntryPoint) activityComponent).E().build(fragment);
                }
            }
        }
        return component;
    }

    /** The activity a (wrapped) context belongs to. */
    public static Activity findActivity(Context context) {
        // Stops at the first Activity or at a context that is not a wrapper. For example, a
        // ComponentContextWrapper over the activity unwraps in one step. If the walk ends on a
        // context that is not an Activity, the cast throws.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
