/*
 * Holds only nested types: AdInfo adds nothing to AdInfoFetcher.AdInfo, and AdInfoCallback
 * receives one of them.
 */
package com.igaworks.adpopcorn;

/** Advertising id types as NetworkController names them (see AdInfoFetcher). */
public class AdIdProvider {
	public static class AdInfo extends AdInfoFetcher.AdInfo {
		public AdInfo(String adId, boolean optOutEnabled) {
			super(adId, optOutEnabled);
		}
	}

	public interface AdInfoCallback {
		void onResult(AdInfo info);
	}
}
