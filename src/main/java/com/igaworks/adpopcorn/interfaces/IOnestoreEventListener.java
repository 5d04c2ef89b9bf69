/*
 * Two callbacks: the wall closed, and a participation with its landing URL, iapId and iapCode.
 */
package com.igaworks.adpopcorn.interfaces;

/** Events of the One store offerwall. */
public interface IOnestoreEventListener {
	void OnClosedOfferWallPage();
	void OnParticipatedSuccess(String landingUrl, String iapId, String iapCode);
}
