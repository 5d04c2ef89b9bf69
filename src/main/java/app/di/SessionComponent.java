/*
 * Keeps one lazily created RetainedLifecycle per session component and builds the Dependencies
 * used to create activity components. DoubleCheck memoizes StoreFactory, so a() returns the same
 * instance on every call, while b() returns a new Dependencies each time.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import managers.RetainedLifecycle;

public final class SessionComponent extends SessionComponentBase {
    public final AppComponent appComponent;
    public final SessionComponent self = this;

    public final Provider<RetainedLifecycle> storeProvider;

    public SessionComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.storeProvider = DoubleCheck.provider(new StoreFactory<>());
    }

    public final RetainedLifecycle a() {
        return this.storeProvider.get();
    }

    @Override
    public final Dependencies b() {
        return new Dependencies(appComponent, self);
    }

    /**
     * Makes a new RetainedLifecycle per get; T is only asserted by an unchecked cast.
     */
    public static final class StoreFactory<T> implements Provider<T> {
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            return (T) (new RetainedLifecycle());
        }
    }

}
