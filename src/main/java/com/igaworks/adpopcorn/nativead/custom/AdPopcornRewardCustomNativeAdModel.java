/*
 * Plain mutable holder with a setter and a getter per field and no checks or conversions, so unset
 * strings read back as null and the reward as 0.
 */
package com.igaworks.adpopcorn.nativead.custom;

/** Campaign model handed to the host by the custom native reward ads. */
public class AdPopcornRewardCustomNativeAdModel {
	/**
	 * ApCustomRewardModel extends this class and adds campaignKey beside nativeCampaignId.
	 */
	private String nativeCampaignId;
	public void setNativeCampaignId(String nativeCampaignId) { this.nativeCampaignId = nativeCampaignId; }
	private String title;
	public void setTitle(String title) { this.title = title; }
	private String description;
	public void setDescription(String description) { this.description = description; }
	private String iconImageURL;
	public void setIconImageURL(String iconImageURL) { this.iconImageURL = iconImageURL; }
	private String mainImageURL;
	public void setMainImageURL(String mainImageURL) { this.mainImageURL = mainImageURL; }
	private String cta;
	public void setCta(String cta) { this.cta = cta; }
	/**
	 * The reward is a long number here, whereas ApCustomRewardCPMModel keeps its reward as text.
	 */
	private long reward;
	public void setReward(long reward) { this.reward = reward; }
	public String getNativeCampaignId() { return nativeCampaignId; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public String getIconImageURL() { return iconImageURL; }
	public String getMainImageURL() { return mainImageURL; }
	public String getCta() { return cta; }
	public long getReward() { return reward; }
}
