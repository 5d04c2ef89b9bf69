/*
 * Accepts a usn only when it is non-null and contains a non-whitespace character. The context is
 * not read.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

/** Checks the user key (usn) the host set before it is signed into requests. */
public class ParamValidator {
	public static boolean isValid(Context context, String usn) {
		return usn != null && usn.trim().length() > 0;
	}
}
