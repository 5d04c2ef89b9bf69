/*
 * Every method writes to the Android log and ignores its Context; only the first maps the level to
 * a priority, and the rest use fixed ones.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.util.Log;

/** Log output of the SDK; level 0..3 as the callers pass it (3 = debug detail). */
public class AdLogger {
	public static void log(Context context, String tag, String message, int level) {
		// Level 3 or higher logs at DEBUG and anything lower at INFO; String.valueOf turns a null
		// message into "null".
		Log.println(level >= 3 ? Log.DEBUG : Log.INFO, tag, String.valueOf(message));
	}

	public static void logInfo(Context context, String tag, String message, int level) {
		Log.i(tag, String.valueOf(message));
	}

	public static void log(Context context, String tag, StackTraceElement[] trace, String message, int level) {
		// Prefixes the first stack frame when there is one, then goes through the level-mapped
		// overload.
		log(context, tag, (trace != null && trace.length > 0 ? trace[0] + " " : "") + message, level);
	}

	public static void log(String message, Context context) {
		Log.e("AP_OFFER", String.valueOf(message));
	}

	public static void printMessage(String message) {
		Log.i("AP_OFFER", String.valueOf(message));
	}

	public static void printMessage(String message, Context context) {
		printMessage(message);
	}
}
