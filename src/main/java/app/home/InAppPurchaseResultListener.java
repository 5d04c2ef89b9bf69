/*
 * Receives the in-app purchase activity result, logs it and passes it to the owning HomeFragment's
 * logPurchaseResult.
 */
package app.home;

import android.content.Intent;

import app.di.AppLogger;
import androidx.activity.result.ActivityResultCallback;

public final class InAppPurchaseResultListener implements ActivityResultCallback<Object> {
    public final HomeFragment owner;

    public InAppPurchaseResultListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object result) {
        // A result that is not an Intent makes this cast throw ClassCastException, so nothing is
        // forwarded.
        AppLogger.INSTANCE.debug("## startActivityForInAppPurchase :: result :: " + Intent.class.cast(result) + " ##");
        owner.logPurchaseResult((Intent) result);
    }
}
