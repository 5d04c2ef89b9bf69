package app.certify;

import com.facebook.FacebookSdk;
import com.facebook.internal.FeatureManager;

import app.di.AppLogger;

public final class CertifyFeatureCallback implements FeatureManager.Callback {

    /**
     * Joins prefix and suffix and logs the result at verbose level.
     */
    public static void logConcatenated(String prefix, String suffix, AppLogger logger) {
        String message = new StringBuilder(prefix).append(suffix).toString();
        logger.verbose(message);
    }

    /**
     * Forwards the feature flag result straight to the Facebook SDK.
     */
    @Override
    public void onCompleted(boolean enabled) {
        FacebookSdk.f(enabled);
    }
}
