package com.igaworks.adpopcorn;

/** A native (feed/CPM/contents) campaign as CampaignParser.parseMixedCampaigns reads it. */
public class NativeCampaign {
	private boolean offerCampaign;
	public void setOfferCampaign(boolean offerCampaign) { this.offerCampaign = offerCampaign; }
	private int partiTypeCode;
	public void setPartiTypeCode(int partiTypeCode) { this.partiTypeCode = partiTypeCode; }
	private String auth;
	public void setAuth(String auth) { this.auth = auth; }
	private String id;
	public void setId(String id) { this.id = id; }
	public String getId() { return id; }
	private String key;
	public void setKey(String key) { this.key = key; }
	public String getKey() { return key; }
	private String campaignId;
	public void setCampaignId(String campaignId) { this.campaignId = campaignId; }
	public String getCampaignId() { return campaignId; }
	private String name;
	public void setName(String name) { this.name = name; }
	private java.util.ArrayList<String> impressionUrls;
	public void setImpressionUrls(java.util.ArrayList<String> impressionUrls) { this.impressionUrls = impressionUrls; }
	private java.util.ArrayList<String> clickTrackingUrls;
	public void setClickTrackingUrls(java.util.ArrayList<String> clickTrackingUrls) { this.clickTrackingUrls = clickTrackingUrls; }
	private long reward;
	public void setReward(long reward) { this.reward = reward; }
	public long getReward() { return reward; }
	private String title;
	public void setTitle(String title) { this.title = title; }
	public String getTitle() { return title; }
	private String description;
	public void setDescription(String description) { this.description = description; }
	public String getDescription() { return description; }
	private String clickUrl;
	public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
	private String cta;
	public void setCta(String cta) { this.cta = cta; }
	public String getCta() { return cta; }
	private String iconUrl;
	public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
	private String iconImageUrl;
	public void setIconImageUrl(String iconImageUrl) { this.iconImageUrl = iconImageUrl; }
	public String getIconImageUrl() { return iconImageUrl; }
	private String imageUrl;
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	private String mainImageUrl;
	public void setMainImageUrl(String mainImageUrl) { this.mainImageUrl = mainImageUrl; }
	public String getMainImageUrl() { return mainImageUrl; }
	private boolean deeplink;
	public void setDeeplink(boolean deeplink) { this.deeplink = deeplink; }
	private int integrationTypeCode;
	public void setIntegrationTypeCode(int integrationTypeCode) { this.integrationTypeCode = integrationTypeCode; }
	private String conditionText;
	public void setConditionText(String conditionText) { this.conditionText = conditionText; }
	private String rewardCurrency;
	public void setRewardCurrency(String rewardCurrency) { this.rewardCurrency = rewardCurrency; }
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
	private String ctaAlt;
	public String getCtaAlt() { return ctaAlt; }
	// The names the custom native ad reads these fields under, and its participation state.
	private boolean impressed, completed, exchangeCampaign;
	private String joinAuth, tid, customData, customParam, videoUrl;
	private int minViewSec, scrollThreshold;
	public String getAuth() { return auth; }
	public String getCampaignKey() { return key; }
	public java.util.ArrayList<String> getClickTrackingUrls() { return clickTrackingUrls; }
	public java.util.ArrayList<String> getImpressionTrackingUrls() { return impressionUrls; }
	public String getContentsId() { return contentsId; }
	public int getIntegrationType() { return integrationTypeCode; }
	public int getParticipationType() { return partiTypeCode; }
	public String getLandingUrl() { return clickUrl; }
	public String getPackageName() { return packageName; }
	public long getPoint() { return reward; }
	public String getCustomData() { return customData; }
	public String getCustomParam() { return customParam; }
	public String getVideoUrl() { return videoUrl; }
	public boolean isExchangeCampaign() { return exchangeCampaign; }
	public String getJoinAuth() { return joinAuth; }
	public void setJoinAuth(String joinAuth) { this.joinAuth = joinAuth; }
	public String getTid() { return tid; }
	public void setTid(String tid) { this.tid = tid; }
	public boolean isCompleted() { return completed; }
	public void setCompleted(boolean completed) { this.completed = completed; }
	public boolean isImpressed() { return impressed; }
	public void setImpressed(boolean impressed) { this.impressed = impressed; }
	public int getMinViewSec() { return minViewSec; }
	public void setMinViewSec(int minViewSec) { this.minViewSec = minViewSec; }
	public String getRedirectUrl() { return redirectUrl; }
	public void setScrollThreshold(int scrollThreshold) { this.scrollThreshold = scrollThreshold; }
}
