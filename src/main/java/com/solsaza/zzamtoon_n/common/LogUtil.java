/*
 * Wraps android.util.Log so every message goes out under the single tag SOLSAZA, prefixed with the
 * calling class and line. Each method finds its caller by creating a Throwable and reading stack
 * frame 1. All four methods log only while mDEBUG is true, but callers still build the message
 * string before the check.
 */
package com.solsaza.zzamtoon_n.common;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "SOLSAZA";
    /**
     * Public and mutable; it is false by default, so nothing is logged unless some code sets it to
     * true.
     */
    public static boolean mDEBUG = false;

    public static void d(String msg) {
        if (mDEBUG) {
            // Frame 0 is this method and frame 1 is its caller; two Throwables are created for
            // each logged message.
            Log.d(TAG, "class :: " + new Throwable().getStackTrace()[1].getClassName() + "/ line :: " + new Throwable().getStackTrace()[1].getLineNumber() + " / msg :: " + msg);
        }
    }

    public static void e(String msg) {
        if (mDEBUG) {
            Log.e(TAG, "class :: " + new Throwable().getStackTrace()[1].getClassName() + "/ line :: " + new Throwable().getStackTrace()[1].getLineNumber() + " / msg :: " + msg);
        }
    }

    public static void i(String msg) {
        if (mDEBUG) {
            Log.i(TAG, "class :: " + new Throwable().getStackTrace()[1].getClassName() + "/ line :: " + new Throwable().getStackTrace()[1].getLineNumber() + " / msg :: " + msg);
        }
    }

    public static void w(String msg) {
        if (mDEBUG) {
            Log.w(TAG, "class :: " + new Throwable().getStackTrace()[1].getClassName() + "/ line :: " + new Throwable().getStackTrace()[1].getLineNumber() + " / msg :: " + msg);
        }
    }
}
