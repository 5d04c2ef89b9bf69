/*
 * Opening results arrive keyed by campaign key, but the close arrives with the page URL.
 */
package com.igaworks.adpopcorn.interfaces;

/** Close of the campaign detail page. */
public interface IAPCampaignDetailPageEventListener {
	void OnOpenSuccess(String cKey);
	void OnOpenFailed(String cKey);
	void OnClosed(String url);
}
