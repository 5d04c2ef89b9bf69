/*
 * Four callbacks without arguments: the wall closed, privacy agreed or declined, and a campaign
 * completed.
 */
package com.igaworks.adpopcorn.interfaces;

/** Offerwall events for the host. */
public interface IAdPOPcornEventListener {
	void OnClosedOfferWallPage();
	void OnAgreePrivacy();
	void OnDisagreePrivacy();
	void OnCompletedCampaign();
}
