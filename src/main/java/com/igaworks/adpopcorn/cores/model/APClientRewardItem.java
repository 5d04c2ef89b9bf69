/*
 * Getters for one reward and its campaign, plus a void didGiveRewardItem; the quantity is a long,
 * not an int.
 */
package com.igaworks.adpopcorn.cores.model;

/** A reward the SDK hands to the host to deliver on its side (ClientRewardItem). */
public interface APClientRewardItem {
	void didGiveRewardItem();
	String getCV();
	String getCampaignKey();
	String getCampaignTitle();
	String getItemKey();
	String getItemName();
	String getRTID();
	long getRewardQuantity();
}
