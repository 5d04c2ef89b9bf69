/*
 * Exposes static logging calls for info, warning, debug, verbose, event and error, each taking a
 * tag and a message; every body is empty, so a call has no effect.
 */
package com.eltetec.offerwall.core;

public class AppLog {
    public static void logInfo(final String TAG, final String msg) {
    }

    public static void logWarning(final String TAG, final String msg) {
    }

    public static void logDebug(final String TAG, final String msg) {
    }

    public static void logVerbose(final String TAG, final String msg) {
    }

    public static void logEvent(final String TAG, final String msg) {
    }

    public static void logError(final String TAG, final String msg) {
    }
}
