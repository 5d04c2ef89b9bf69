/*
 * Adds only campaignKey, so an instance also carries every inherited field and fits wherever the
 * parent model is expected.
 */
package com.igaworks.adpopcorn.nativead.custom;

/** Campaign model handed to the host by the custom native reward ads, keyed by campaign key. */
public class ApCustomRewardModel extends AdPopcornRewardCustomNativeAdModel {
	private String campaignKey;
	public void setCampaignKey(String campaignKey) { this.campaignKey = campaignKey; }
	public String getCampaignKey() { return campaignKey; }
}
