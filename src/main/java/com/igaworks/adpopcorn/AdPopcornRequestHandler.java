/*
 * A lazily created singleton that adapts AdInfoFetcher's result into AdIdProvider.AdInfo for the
 * callback; getInstance ignores its Context.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

/** Fetches the advertising id before NetworkController's first request. */
public class AdPopcornRequestHandler {
	private static AdPopcornRequestHandler instance;

	public static synchronized AdPopcornRequestHandler getInstance(Context context) {
		if (instance == null) instance = new AdPopcornRequestHandler();
		return instance;
	}

	public Object requestAdInfo(Context context, final AdIdProvider.AdInfoCallback callback) {
		return AdInfoFetcher.getAdInfo(context, new AdInfoFetcher.AdInfoCallback() {
			@Override
			public void onAdInfoLoaded(AdInfoFetcher.AdInfo info) {
				// The callback is called without a null check, so it must not be null; a null
				// result is passed on as null.
				callback.onResult(info == null ? null : new AdIdProvider.AdInfo(info.getAdId(), info.isOptOutEnabled()));
			}
		});
	}
}
