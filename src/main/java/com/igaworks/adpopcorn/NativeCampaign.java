/*
 * Adds native-campaign values to AdCampaign: its own campaign id, a long reward, icon, main and
 * detail images, feed texts and steps, package name and redirect data. The group after the
 * existing note exposes inherited fields under the custom native ad's names and holds the
 * participation state. Within it, joinAuth, tid, completed and minViewSec have setters of their
 * own.
 */
package com.igaworks.adpopcorn;

/** A native (feed/CPM/contents) campaign as CampaignParser.parseMixedCampaigns reads it. */
public class NativeCampaign extends AdCampaign {
	private boolean offerCampaign;
	public void setOfferCampaign(boolean offerCampaign) { this.offerCampaign = offerCampaign; }
	/**
	 * Returns the inherited key, the same value getCampaignKey gives.
	 */
	public String getKey() { return key; }
	private String campaignId;
	public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
	/**
	 * campaignId is a separate field from the inherited id that setId fills.
	 */
	public String getCampaignId() { return campaignId; }
	/**
	 * A long, while CampaignInfo keeps its reward as an int.
	 */
	private long reward;
	public void setReward(long reward) { this.reward = reward; }
	public long getReward() { return reward; }
	private String iconImageUrl;
	public void setIconImageUrl(String iconImageUrl) { this.iconImageUrl = iconImageUrl; }
	/**
	 * Returns iconImageUrl, not the inherited iconUrl that setIconUrl fills.
	 */
	public String getIconImageUrl() { return iconImageUrl; }
	private String mainImageUrl;
	public void setMainImageUrl(String mainImageUrl) { this.mainImageUrl = mainImageUrl; }
	/**
	 * mainImageUrl is likewise separate from the inherited imageUrl.
	 */
	public String getMainImageUrl() { return mainImageUrl; }
	private String integrationId;
	public void setIntegrationId(String integrationId) { this.integrationId = integrationId; }
	private String contentsId;
	public void setContentsId(String contentsId) { this.contentsId = contentsId; }
	private String offerDescription;
	public void setOfferDescription(String offerDescription) { this.offerDescription = offerDescription; }
	public String getOfferDescription() { return offerDescription; }
	private String packageName;
	public void setPackageName(String packageName) { this.packageName = packageName; }
	private boolean overseaOffer;
	public void setOverseaOffer(boolean overseaOffer) { this.overseaOffer = overseaOffer; }
	private String rewardText;
	public void setRewardText(String rewardText) { this.rewardText = rewardText; }
	private String offerTitle;
	public void setOfferTitle(String offerTitle) { this.offerTitle = offerTitle; }
	private String feedTitle;
	public void setFeedTitle(String feedTitle) { this.feedTitle = feedTitle; }
	public String getFeedTitle() { return feedTitle; }
	private String rewardCondition;
	public void setRewardCondition(String rewardCondition) { this.rewardCondition = rewardCondition; }
	private boolean useRedirectUrl;
	public void setUseRedirectUrl(boolean useRedirectUrl) { this.useRedirectUrl = useRedirectUrl; }
	private String redirectUrl;
	public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }
	private String feedDescription;
	public void setFeedDescription(String feedDescription) { this.feedDescription = feedDescription; }
	public String getFeedDescription() { return feedDescription; }
	private String detailImageUrl;
	public void setDetailImageUrl(String detailImageUrl) { this.detailImageUrl = detailImageUrl; }
	public String getDetailImageUrl() { return detailImageUrl; }
	private String feedParticipationStep;
	public void setFeedParticipationStep(String feedParticipationStep) { this.feedParticipationStep = feedParticipationStep; }
	private String feedParticipationImageUrl;
	public void setFeedParticipationImageUrl(String feedParticipationImageUrl) { this.feedParticipationImageUrl = feedParticipationImageUrl; }
	private String feedMustReadDesc;
	public void setFeedMustReadDesc(String feedMustReadDesc) { this.feedMustReadDesc = feedMustReadDesc; }
	private String iconImageUrlAlt;
	public String getIconImageUrlAlt() { return iconImageUrlAlt; }
	// The names the custom native ad reads these fields under, and its participation state.
	private boolean completed, exchangeCampaign;
	private String joinAuth, tid, customData, customParam, videoUrl;
	private int minViewSec, scrollThreshold;
	/**
	 * The inherited list as stored, not a copy.
	 */
	public java.util.ArrayList<String> getImpressionTrackingUrls() { return impressionUrls; }
	public String getContentsId() { return contentsId; }
	/**
	 * Returns the inherited partiTypeCode.
	 */
	public int getParticipationType() { return partiTypeCode; }
	public String getPackageName() { return packageName; }
	/**
	 * getPoint and getReward both return this long reward.
	 */
	public long getPoint() { return reward; }
	public String getCustomData() { return customData; }
	public String getCustomParam() { return customParam; }
	public String getVideoUrl() { return videoUrl; }
	public boolean isExchangeCampaign() { return exchangeCampaign; }
	public String getJoinAuth() { return joinAuth; }
	/**
	 * joinAuth and tid start null and change only through their setters.
	 */
	public void setJoinAuth(String joinAuth) { this.joinAuth = joinAuth; }
	public String getTid() { return tid; }
	public void setTid(String tid) { this.tid = tid; }
	/**
	 * Starts false; only setCompleted changes it.
	 */
	public boolean isCompleted() { return completed; }
	public void setCompleted(boolean completed) { this.completed = completed; }
	/**
	 * minViewSec is this class's own field, not the rewardConditionSec that CampaignInfo returns
	 * under the same getter name.
	 */
	public int getMinViewSec() { return minViewSec; }
	public void setMinViewSec(int minViewSec) { this.minViewSec = minViewSec; }
	/**
	 * Returns the value setRedirectUrl stored.
	 */
	public String getRedirectUrl() { return redirectUrl; }
	public void setScrollThreshold(int scrollThreshold) { this.scrollThreshold = scrollThreshold; }
}
