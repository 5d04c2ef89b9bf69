/*
 * Setting null removes the listener; a null view is skipped, so callers need no check.
 */
package com.igaworks.adpopcorn;

import android.view.View;

/** Drops the insets listener a dialog set on its decor view when it closes. */
public class DecorViewCleaner {
	public static void cleanUp(View decorView) {
		if (decorView != null) decorView.setOnApplyWindowInsetsListener(null);
	}
}
