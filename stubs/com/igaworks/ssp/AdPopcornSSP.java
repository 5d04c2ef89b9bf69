// Stand-in for the AdPopcorn SSP SDK (reward video), which is not served.
package com.igaworks.ssp;

import android.content.Context;

public class AdPopcornSSP {
	private static boolean initialized;

	public static boolean isInitialized(Context context) {
		return initialized;
	}

	public static void init(Context context, String appKey, SdkInitListener listener) {
		initialized = true;
		if (listener != null) listener.onInitializationFinished();
	}
}
