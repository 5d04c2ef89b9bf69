/*
 * Each time the context becomes available, calls owner.inject(); the context passed in is not
 * used, because the owner itself is what gets injected.
 */
package listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.home.BaseActivity;

/** Injects the activity as soon as it has a context (before onCreate), as hilt-android's generated activities do. */
public final class ContextAvailableHandler implements OnContextAvailableListener {
    public final BaseActivity owner;
    public final int kind;

    public ContextAvailableHandler(BaseActivity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
