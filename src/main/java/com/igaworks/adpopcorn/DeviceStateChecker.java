/*
 * Answers from Debug.isDebuggerConnected at the moment of the call; the Context is unused.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.os.Debug;

/** Reports (sign_3) whether a debugger is attached to the app. */
public class DeviceStateChecker {
	public static boolean check(Context context) {
		return Debug.isDebuggerConnected();
	}
}
