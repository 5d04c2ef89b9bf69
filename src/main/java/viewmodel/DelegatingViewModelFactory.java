/*
 * Routes each view-model request by class name. Names in keys are built from the provider map of a
 * newly built component, and all other names go to the delegate factory. The key set and the
 * provider map must agree, or create throws.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Creates the view models the component knows (keys: their class names) through a fresh view-model
 * component, and leaves every other one to the default factory (hilt-android's HiltViewModelFactory).
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    /** Builds a view-model component. */
    public interface ComponentBuilder {
        ViewModelMap build();
    }

    /** Implemented by the view-model component: a provider per view-model class name. */
    public interface ViewModelMap {
        Map<String, Provider<ViewModel>> viewModelProviders();
    }

    /**
     * Fully qualified class names, as returned by Class.getName(), that this factory builds
     * itself.
     */
    private final Set<String> keys;
    private final ViewModelProvider.Factory delegate;
    private final ComponentBuilder componentBuilder;

    public DelegatingViewModelFactory(Set<String> keys, ViewModelProvider.Factory delegate, ComponentBuilder componentBuilder) {
        this.keys = keys;
        this.delegate = delegate;
        this.componentBuilder = componentBuilder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        if (!keys.contains(modelClass.getName())) return delegate.create(modelClass, extras);
        // A new component is built on every create call, so each view model gets its own component
        // instance. The lookup uses the same getName string as keys.
        Provider<ViewModel> provider = componentBuilder.build().viewModelProviders().get(modelClass.getName());
        // Reached when keys lists a class that the component's map does not provide.
        if (provider == null) {
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName()
                    + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
        // The unchecked cast holds as long as the provider stored under a class's name produces
        // that class.
        return (T) provider.get();
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Both overloads share one path; the one-argument form only supplies empty extras.
        return create(modelClass, CreationExtras.Empty.INSTANCE);
    }
}
