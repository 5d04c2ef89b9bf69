package app.certify;

import app.di.AppLogger;

/**
 * Logging helper. (The merged Facebook SDK feature-check lambda it once carried calls a private SDK
 * member and is not in this build.)
 */
public final class CertifyFeatureCallback {

    /**
     * Joins prefix and suffix and logs the result at verbose level.
     */
    public static void logConcatenated(String prefix, String suffix, AppLogger logger) {
        String message = new StringBuilder(prefix).append(suffix).toString();
        logger.verbose(message);
    }
}
