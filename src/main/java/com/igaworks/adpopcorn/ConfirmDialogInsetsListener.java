/*
 * Copies the four system-window insets into the view's padding and returns them unchanged rather
 * than consumed. Each call overwrites the padding, so repeated dispatches do not add up.
 */
package com.igaworks.adpopcorn;

import android.view.View;
import android.view.WindowInsets;

/** Pads a dialog's decor view by the system bars so its content stays clear of them. */
class ConfirmDialogInsetsListener implements View.OnApplyWindowInsetsListener {
	@Override
	public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
		view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
		return insets;
	}
}
