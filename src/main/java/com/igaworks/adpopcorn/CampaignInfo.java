/*
 * Adds the CPM-only values to AdCampaign: an int reward, image variants, size, privacy icon, flow
 * flags, view-time and scroll settings, and a second set of news fields. The group after the
 * existing note exposes fields under the native CPM ad's names. For instance, getPoint returns
 * reward, getOfferId the inherited id and getMinViewSec rewardConditionSec. newsCompleted and
 * participated are the only fields in that group with setters, so they are the state a caller can
 * change after filling.
 */
package com.igaworks.adpopcorn;

/** A CPM campaign as CampaignParser.parseCpmCampaigns reads it. */
public class CampaignInfo extends AdCampaign {
	/**
	 * An int, while NativeCampaign keeps its reward as a long.
	 */
	private int reward;
	public void setReward(int reward) { this.reward = reward; }
	public int getReward() { return reward; }
	private String iconUrlAlt;
	public void setIconUrlAlt(String iconUrlAlt) { this.iconUrlAlt = iconUrlAlt; }
	/**
	 * Returns the imageUrl inherited from AdCampaign, which has only a setter for it there.
	 */
	public String getImageUrl() { return imageUrl; }
	private String imageUrlAlt;
	public void setImageUrlAlt(String imageUrlAlt) { this.imageUrlAlt = imageUrlAlt; }
	public String getImageUrlAlt() { return imageUrlAlt; }
	private int width;
	public void setWidth(int width) { this.width = width; }
	private int height;
	public void setHeight(int height) { this.height = height; }
	/**
	 * Exposes the inherited conditionText, which AdCampaign can set but not return.
	 */
	public String getConditionText() { return conditionText; }
	private String privacyIconImage;
	public void setPrivacyIconImage(String privacyIconImage) { this.privacyIconImage = privacyIconImage; }
	private String privacyIconUrl;
	public void setPrivacyIconUrl(String privacyIconUrl) { this.privacyIconUrl = privacyIconUrl; }
	private boolean installFlow;
	public void setInstallFlow(boolean installFlow) { this.installFlow = installFlow; }
	private boolean directFlow;
	public void setDirectFlow(boolean directFlow) { this.directFlow = directFlow; }
	private boolean rewardConditionEnabled;
	public void setRewardConditionEnabled(boolean rewardConditionEnabled) { this.rewardConditionEnabled = rewardConditionEnabled; }
	private String newsId;
	public void setNewsId(String newsId) { this.newsId = newsId; }
	private String newsKey;
	public void setNewsKey(String newsKey) { this.newsKey = newsKey; }
	private int newsReward;
	public void setNewsReward(int newsReward) { this.newsReward = newsReward; }
	private String newsTitle;
	public void setNewsTitle(String newsTitle) { this.newsTitle = newsTitle; }
	private String newsDescription;
	public void setNewsDescription(String newsDescription) { this.newsDescription = newsDescription; }
	private String newsClickUrl;
	public void setNewsClickUrl(String newsClickUrl) { this.newsClickUrl = newsClickUrl; }
	private String newsCta;
	public void setNewsCta(String newsCta) { this.newsCta = newsCta; }
	private String newsImageUrl;
	public void setNewsImageUrl(String newsImageUrl) { this.newsImageUrl = newsImageUrl; }
	/**
	 * Backs getNewsIntegrationType below.
	 */
	private int newsIntegrationTypeCode;
	public void setNewsIntegrationTypeCode(int newsIntegrationTypeCode) { this.newsIntegrationTypeCode = newsIntegrationTypeCode; }
	private String newsConditionText;
	public void setNewsConditionText(String newsConditionText) { this.newsConditionText = newsConditionText; }
	/**
	 * Backs getMinViewSec below.
	 */
	private int rewardConditionSec;
	public void setRewardConditionSec(int rewardConditionSec) { this.rewardConditionSec = rewardConditionSec; }
	private boolean useWebViewCache;
	public void setUseWebViewCache(boolean useWebViewCache) { this.useWebViewCache = useWebViewCache; }
	/**
	 * Backs getScrollThreshold below.
	 */
	private int webViewScrollThreshold;
	public void setWebViewScrollThreshold(int webViewScrollThreshold) { this.webViewScrollThreshold = webViewScrollThreshold; }
	private boolean newsLandingWebBrowser;
	public void setNewsLandingWebBrowser(boolean newsLandingWebBrowser) { this.newsLandingWebBrowser = newsLandingWebBrowser; }
	private boolean altLayout;
	public boolean isAltLayout() { return altLayout; }
	private String idAlt;
	public String getIdAlt() { return idAlt; }
	private String titleAlt;
	public String getTitleAlt() { return titleAlt; }
	private String descriptionAlt;
	public String getDescriptionAlt() { return descriptionAlt; }
	private String conditionTextAlt;
	public String getConditionTextAlt() { return conditionTextAlt; }
	private String rewardAlt;
	public String getRewardAlt() { return rewardAlt; }
	// The names the native CPM ad reads these fields under.
	private boolean newsCompleted, participated;
	/**
	 * getAdType returns the inherited partiTypeCode, and getImpressionUrls returns the inherited
	 * list as stored.
	 */
	public int getAdType() { return partiTypeCode; }
	public java.util.ArrayList<String> getImpressionUrls() { return impressionUrls; }
	/**
	 * The minimum view time is rewardConditionSec; getScrollThreshold likewise returns
	 * webViewScrollThreshold.
	 */
	public int getMinViewSec() { return rewardConditionSec; }
	public String getNewsId() { return newsId; }
	public int getNewsIntegrationType() { return newsIntegrationTypeCode; }
	public String getNewsKey() { return newsKey; }
	/**
	 * getNewsPoint returns newsReward, and getNewsUrl returns newsClickUrl.
	 */
	public int getNewsPoint() { return newsReward; }
	public String getNewsUrl() { return newsClickUrl; }
	public String getOfferId() { return id; }
	public int getPoint() { return reward; }
	public int getScrollThreshold() { return webViewScrollThreshold; }
	/**
	 * isCheckRequired reports rewardConditionEnabled, and isWebBrowserLanding reports
	 * newsLandingWebBrowser.
	 */
	public boolean isCheckRequired() { return rewardConditionEnabled; }
	public boolean isWebBrowserLanding() { return newsLandingWebBrowser; }
	/**
	 * Counts as news only for a non-null newsId with length above 0; the null test comes first, so
	 * a null id gives false instead of throwing.
	 */
	public boolean isNewsCampaign() { return newsId != null && newsId.length() > 0; }
	/**
	 * Starts false and changes only through setNewsCompleted.
	 */
	public boolean isNewsCompleted() { return newsCompleted; }
	public void setNewsCompleted(boolean newsCompleted) { this.newsCompleted = newsCompleted; }
	/**
	 * isRewarded reports participated, which starts false and changes only through
	 * setParticipated.
	 */
	public boolean isRewarded() { return participated; }
	public void setParticipated(boolean participated) { this.participated = participated; }
}
