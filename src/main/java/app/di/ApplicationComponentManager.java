/*
 * Keeps one lazily built component per manager. generatedComponent calls the supplier on first use
 * and returns that same object on every later call.
 */
package app.di;

/**
 * Holds the application's root component and builds it on first use (the part of hilt-android's
 * ApplicationComponentManager the generated SolsazaApplication uses).
 */
public final class ApplicationComponentManager {
    public interface ComponentSupplier { Object get(); }

    private final ComponentSupplier supplier;
    private volatile Object component;

    public ApplicationComponentManager(ComponentSupplier supplier) {
        this.supplier = supplier;
    }

    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                // The volatile field lets later calls skip the lock, and this second check inside
                // the lock stops two racing threads from both calling the supplier. A supplier
                // that returns null leaves the field null, so the next call asks it again.
                if (component == null) component = supplier.get();
            }
        }
        return component;
    }
}
