/*
 * Holds one context, set once in the constructor and exposed as the public final field a.
 */
package app.di;

import android.content.Context;

/** Carries the application context into the component graph (hilt-android's ApplicationContextModule). */
public final class ApplicationContextModule {
    public final Context a;

    public ApplicationContextModule(Context a) {
        this.a = a;
    }
}
