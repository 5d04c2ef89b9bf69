/*
 * Represents one client reward as an APClientRewardItem whose values come from the constructor and
 * are returned unchanged by the getters. didGiveRewardItem reports the reward by passing the
 * stored rtid to AdPopcornSdk.giveRewardItem, using the SDK instance obtained from the saved
 * Context.
 */
package com.igaworks.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;

public class ClientRewardItem implements APClientRewardItem {
	private Context context;
	private String cv = null;
	private String campaignKey = null;
	private String campaignTitle = null;
	private String itemKey = null;
	private String itemName = null;
	private String rtid = null;
	private long rewardQuantity = 0;
	
	/**
	 * Five of the parameters are adjacent Strings (campaignKey, campaignTitle, itemName, rtid,
	 * cv), so swapping two of them still compiles; match this order exactly.
	 */
	public ClientRewardItem(Context context, 
							String campaignKey,  
							String campaignTitle, 
							String itemName, 
							String rtid, 
							String cv, 
							long rewardQuantity) {
		
		this.context = context;
		this.campaignKey = campaignKey;
		this.campaignTitle = campaignTitle;
		this.itemName = itemName;
		this.rtid = rtid;
		this.cv = cv;
		this.rewardQuantity = rewardQuantity;
		
		
	}


	/**
	 * Forwards getRTID() as is, so a null rtid given to the constructor reaches giveRewardItem
	 * unchanged.
	 */
	@Override
	public void didGiveRewardItem() {
		AdPopcornSdk.getInstance(context).giveRewardItem(getRTID());
	}


	@Override
	public String getCV() {
		return cv;
	}


	@Override
	public String getCampaignKey() {
		return campaignKey;
	}


	@Override
	public String getCampaignTitle() {
		return campaignTitle;
	}


	@Override
	public String getItemKey() {
		return itemKey;
	}


	@Override
	public String getItemName() {
		return itemName;
	}


	@Override
	public String getRTID() {
		return rtid;
	}


	@Override
	public long getRewardQuantity() {
		return rewardQuantity;
	}

	


}
