/*
 * The AdInfo passed in is null when AdInfoFetcher reports none.
 */
package com.igaworks.adpopcorn;

/** Answer of AdWorkAdIDLoader.requestAdInfo. */
public interface AdInfoCallback {
	void onResult(AdInfo adInfo);
}
