/*
 * getAdInfo builds its result synchronously, hands it to the callback before returning and returns
 * it as well, so callers may use either. A null callback is skipped, and the Context is unused.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

/**
 * Advertising id of the device. Google Play services is not part of this build, so the id is
 * unavailable: an empty id, tracking not limited, handed to the callback at once.
 */
public class AdInfoFetcher {
	public static class AdInfo {
		private final String adId;
		private final boolean optOutEnabled;

		public AdInfo(String adId, boolean optOutEnabled) {
			this.adId = adId;
			this.optOutEnabled = optOutEnabled;
		}

		public String getAdId() { return adId; }
		/**
		 * getId and getAdId return the same field.
		 */
		public String getId() { return adId; }
		public boolean isOptOutEnabled() { return optOutEnabled; }
	}

	public interface AdInfoCallback {
		void onAdInfoLoaded(AdInfo adInfo);
	}

	public static AdInfo getAdInfo(Context context, AdInfoCallback callback) {
		AdInfo info = new AdInfo("", false);
		if (callback != null) callback.onAdInfoLoaded(info);
		return info;
	}
}
