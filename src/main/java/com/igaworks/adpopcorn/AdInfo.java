/*
 * A top-level subclass of AdInfoFetcher.AdInfo that shares its name and adds no members.
 */
package com.igaworks.adpopcorn;

/** The advertising id as AdRequestParams reads it (see AdInfoFetcher). */
public class AdInfo extends AdInfoFetcher.AdInfo {
	public AdInfo(String adId, boolean optOutEnabled) {
		super(adId, optOutEnabled);
	}
}
