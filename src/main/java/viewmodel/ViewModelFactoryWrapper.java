/*
 * Gets the fragment's Hilt component through the EntryPoint interface and builds a
 * DelegatingViewModelFactory from its key set and component builder. The given delegate handles
 * every other class.
 */
package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.EntryPoints;

/**
 * The view-model factory of an injected activity or fragment (hilt-android's DefaultViewModelFactories):
 * the view models its component can create, by class name, and the builder of that component.
 */
public final class ViewModelFactoryWrapper {
    private ViewModelFactoryWrapper() {}

    /** Implemented by the activity and fragment components. */
    public interface EntryPoint {
        Components getComponents();
    }

    /**
     * Pairs the class-name keys with the builder of the component that holds their providers.
     */
    public static final class Components {
        public final Set<String> keys;
        public final DelegatingViewModelFactory.ComponentBuilder componentBuilder;

        public Components(Set<String> keys, DelegatingViewModelFactory.ComponentBuilder componentBuilder) {
            this.keys = keys;
            this.componentBuilder = componentBuilder;
        }
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegate) {
        // The fragment's component must implement EntryPoint, or this lookup fails.
        Components components = EntryPoints.get(fragment, EntryPoint.class).getComponents();
        return new DelegatingViewModelFactory(components.keys, delegate, components.componentBuilder);
    }

    public static ViewModelProvider.Factory wrap(Fragment fragment, ViewModelProvider.Factory delegate) {
        // Alias of getFragmentFactory.
        return getFragmentFactory(fragment, delegate);
    }
}
