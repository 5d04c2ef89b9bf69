/*
 * Builds short or long toasts from a string resource or from text without showing them, so callers
 * must call show() on the returned Toast.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static Toast makeToast(Context applicationContext, int stringResId) {
        return Toast.makeText(applicationContext, stringResId, Toast.LENGTH_SHORT);
    }

    public static Toast makeLongToast(Context applicationContext, String message) {
        return Toast.makeText(applicationContext, message, Toast.LENGTH_LONG);
    }

    public static Toast makeShortToast(Context applicationContext, String message) {
        return Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT);
    }
}
