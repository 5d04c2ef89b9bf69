/*
 * Multiplies by the display density and rounds; example: 10dp at density 2.75 gives 27.5, rounded
 * to 28.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

/** dp to pixel conversion for the SDK's code-built views. */
public class DensityUtil {
	public static int dpToPx(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
