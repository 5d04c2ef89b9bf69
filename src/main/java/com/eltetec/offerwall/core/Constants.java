/*
 * Holds shared offerwall constants. DEFAULT_COLOR is the same value as DEFAULT_THEME_COLOR, which
 * is parsed once when the class loads.
 */
package com.eltetec.offerwall.core;

import android.graphics.Color;

public class Constants {
    /** The theme colour used when the publisher gives none (the SDK's red). */
    public static final int DEFAULT_THEME_COLOR = Color.parseColor("#FB1822");
    public static final int DEFAULT_COLOR = DEFAULT_THEME_COLOR;
    public static final int DEFAULT_INFO_CODE = 0;
    public static final int TIMEOUT_ERROR = 408;
}
