package app.di;

import com.solsaza.zzamtoon_n.AppController;

import app.network.NetworkModule;
import com.solsaza.zzamtoon_n.common.SolsazaController;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Application base that owns the root component and exposes it on request. Its own base is the legacy
 * application (AppController), whose preferences and state the legacy screens read.
 */
public abstract class SolsazaApplication extends AppController implements GeneratedComponentManager<Object> {
	// Supplies the application-wide component on first use
	public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(
            () -> new AppComponent(new ApplicationContextModule(this), new NetworkModule()));

    @Override
    public final Object generatedComponent() {
        // Returns whatever the holder supplies; callers cast it to the component they need.
        return componentHolder.generatedComponent();
    }

    public boolean initialized = false;
    @Override
    public void onCreate() {
        // The flag keeps the component lookup to the first onCreate only.
        if (!initialized) {
            initialized = true;
            // Cast fails at startup if the holder supplies a component of another type.
            PresenterComponent flowComponent = (PresenterComponent) componentHolder.generatedComponent();
            SolsazaController controller = (SolsazaController) this;
            // Nothing is injected into the application itself; the component is only checked
            flowComponent.getClass();
        }
        // Framework setup runs after the component has been obtained.
        super.onCreate();
    }

}
