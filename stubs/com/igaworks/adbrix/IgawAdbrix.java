// Stand-in for the adbrix analytics SDK (com.igaworks.adbrix), which is not served: events are only logged.
package com.igaworks.adbrix;

import android.util.Log;

public class IgawAdbrix {
	/**
	 * Only logs here, unlike the library, which records the event for analytics.
	 */
	public static void firstTimeExperience(String activityName) {
		Log.i("IgawAdbrix", "firstTimeExperience " + activityName);
	}

	public static void retention(String activityName) {
		Log.i("IgawAdbrix", "retention " + activityName);
	}
}
