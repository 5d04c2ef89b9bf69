package app.di;

import android.app.Application;

import com.solsaza.zzamtoon_n.common.SolsazaController;

/**
 * Application base that owns the root component and exposes it on request.
 */
public abstract class SolsazaApplication extends Application implements s7.b_2 {
	// Supplies the application-wide component on first use
	public final p7.d_2 componentHolder = new p7.d_2(new Object() {});

    @Override
    public final Object G() {
        // Returns whatever the holder supplies; callers cast it to the component they need.
        return componentHolder.G();
    }

    public boolean initialized = false;
    @Override
    public void onCreate() {
        // The flag keeps the component lookup to the first onCreate only.
        if (!initialized) {
            initialized = true;
            // Cast fails at startup if the holder supplies a component of another type.
            PresenterComponent flowComponent = (PresenterComponent) componentHolder.G();
            SolsazaController controller = (SolsazaController) this;
            // Nothing is injected into the application itself; the component is only checked
            flowComponent.getClass();
        }
        // Framework setup runs after the component has been obtained.
        super.onCreate();
    }

}
