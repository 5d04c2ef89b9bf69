/*
 * Gets the activity-retained component from a RetainedViewModel in the activity's ViewModelStore.
 * On the first request, a custom factory builds the component through the application component's
 * entry point, with a SavedStateHolder over the creation extras. Later requests, including those
 * after a configuration change, get the view model already in the store, and with it the same
 * component.
 */
package managers;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Keeps the activity-retained component in a ViewModel so it outlives configuration changes
 * (hilt-android's ActivityRetainedComponentManager). The application component builds it.
 */
public final class RetainedComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the application component. */
    public interface RetainedComponentBuilderEntryPoint {
        RetainedComponentBuilder createChildComponent();
    }

    public interface RetainedComponentBuilder {
        Object build(SavedStateHolder savedStateHolder);
    }

    /**
     * Holds the component and its holder together, so both live as long as the view model and are
     * dropped only when the store is cleared.
     */
    public static final class RetainedViewModel extends ViewModel {
        public final Object component;
        public final SavedStateHolder savedStateHolder;

        RetainedViewModel(Object component, SavedStateHolder savedStateHolder) {
            this.component = component;
            this.savedStateHolder = savedStateHolder;
        }
    }

    public final ViewModelStoreOwner owner;
    public final Context context;

    public RetainedComponentManager(ComponentActivity activity) {
        this.owner = activity;
        this.context = activity;
    }

    /**
     * Building a new provider on every call still returns the view model already in the owner's
     * store, so the factory runs only on first creation.
     */
    public static ViewModelProvider createViewModelProvider(ViewModelStoreOwner owner, Context context) {
        return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @SuppressWarnings("unchecked")
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                SavedStateHolder holder = new SavedStateHolder(extras);
                // The application context's component must implement
                // RetainedComponentBuilderEntryPoint, or this lookup throws.
                Object component = EntryPoints.get(context.getApplicationContext(), RetainedComponentBuilderEntryPoint.class)
                        .createChildComponent().build(holder);
                return (T) new RetainedViewModel(component, holder);
            }
        });
    }

    @Override
    public Object generatedComponent() {
        return createViewModelProvider(owner, context).get(RetainedViewModel.class).component;
    }
}
