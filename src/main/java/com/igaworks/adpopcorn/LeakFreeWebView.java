/*
 * WebView built on the application context that, on destroy, clears the static
 * BrowserFrame.sConfigCallback through reflection when that field exists.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Field;

public class LeakFreeWebView extends WebView {

    private static Field configCallbackField;

    public LeakFreeWebView(Context context) {
        // Passing the application context keeps this view from holding the caller's context.
        super(context.getApplicationContext());
    }

    @Override
    public void destroy() {
        super.destroy();

        try {
            // The field is null when the static lookup failed, and then destroy only does the base
            // teardown.
            if (configCallbackField != null) {
                configCallbackField.set(null, null);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static {
        try {
            Class<?> browserFrameClass = Class.forName("android.webkit.BrowserFrame");
            configCallbackField = browserFrameClass.getDeclaredField("sConfigCallback");
            configCallbackField.setAccessible(true);
        } catch (Exception e) {
            // BrowserFrame or its field may be unavailable
        }
    }
}
