/*
 * Reads the JVM http.proxyHost property; a missing or empty host counts as no proxy, and the
 * Context is unused.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

/** Reports (sign_2) whether the device's traffic goes through a proxy. */
public class ConnectionChecker {
	public static boolean check(Context context) {
		String host = System.getProperty("http.proxyHost");
		return host != null && host.length() > 0;
	}
}
