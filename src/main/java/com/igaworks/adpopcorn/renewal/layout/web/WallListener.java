/*
 * Package-private, empty callback; when given to evaluateJavascript, it discards whatever string
 * the script returns.
 */
package com.igaworks.adpopcorn.renewal.layout.web;

import android.webkit.ValueCallback;

/** Result of an evaluateJavascript call of the offerwall page; the page answers nothing the SDK uses. */
class WallListener implements ValueCallback<String> {
	@Override
	public void onReceiveValue(String value) {
	}
}
