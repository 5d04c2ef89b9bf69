/*
 * The same adapter as AdPopcornRequestHandler, but the callback receives the top-level AdInfo.
 * getInstance is synchronized, so concurrent first calls still create a single loader.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

/** Asks AdInfoFetcher for the advertising id on behalf of AdRequestParams. */
public class AdWorkAdIDLoader {
	private static AdWorkAdIDLoader instance;

	public static synchronized AdWorkAdIDLoader getInstance(Context context) {
		if (instance == null) instance = new AdWorkAdIDLoader();
		return instance;
	}

	/** The ad info when it is known at once (it also went to the callback), else null. */
	public Object requestAdInfo(Context context, final AdInfoCallback callback) {
		// What is returned is AdInfoFetcher's own object, not the converted AdInfo the callback
		// gets.
		return AdInfoFetcher.getAdInfo(context, new AdInfoFetcher.AdInfoCallback() {
			@Override
			public void onAdInfoLoaded(AdInfoFetcher.AdInfo info) {
				callback.onResult(info == null ? null : new AdInfo(info.getAdId(), info.isOptOutEnabled()));
			}
		});
	}
}
