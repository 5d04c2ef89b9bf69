/*
 * Lazily builds and caches the activity's component. The retained component from
 * RetainedComponentManager supplies a builder, which builds the component for this activity.
 * Double-checked locking makes concurrent first calls build it only once.
 */
package managers;

import android.app.Activity;

import androidx.activity.ComponentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the activity's component from the activity-retained component, once per activity instance
 * (hilt-android's ActivityComponentManager).
 */
public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the activity-retained component. */
    public interface ActivityComponentBuilderEntryPoint {
        ActivityComponentBuilder b();
    }

    public interface ActivityComponentBuilder {
        Object build(Activity activity);
    }

    public final RetainedComponentManager retainedManager;
    private final Activity activity;
    private final Object lock = new Object();
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * component.
     */
    private volatile Object component;

    public ActivityComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.retainedManager = new RetainedComponentManager(activity);
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // The retained component must implement ActivityComponentBuilderEntryPoint, or
                    // this cast throws.
                    component = ((ActivityComponentBuilderEntryPoint) retainedManager.generatedComponent())
                            .b().build(activity);
                }
            }
        }
        return component;
    }
}
