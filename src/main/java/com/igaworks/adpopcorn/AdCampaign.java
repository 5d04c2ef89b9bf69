/*
 * A mutable holder filled through its setters, with protected fields that CampaignInfo and
 * NativeCampaign read directly and expose under names of their own. Some getters here already
 * rename a field: getCampaignKey returns key, getIntegrationType returns integrationTypeCode and
 * getLandingUrl returns clickUrl. The setters store what they are given with no checks, so a null
 * or out-of-range value passes straight through to the getters.
 */
package com.igaworks.adpopcorn;

/** What a CPM campaign (CampaignInfo) and a native campaign (NativeCampaign) both carry, as CampaignParser reads it. */
public abstract class AdCampaign {
	protected int partiTypeCode;
	public void setPartiTypeCode(int partiTypeCode) { this.partiTypeCode = partiTypeCode; }
	protected String auth;
	public void setAuth(String auth) { this.auth = auth; }
	protected String id;
	public void setId(String id) { this.id = id; }
	public String getId() { return id; }
	protected String key;
	public void setKey(String key) { this.key = key; }
	protected String name;
	public void setName(String name) { this.name = name; }
	/**
	 * The list itself is kept, not copied, so later changes to the caller's list show up here.
	 */
	protected java.util.ArrayList<String> impressionUrls;
	public void setImpressionUrls(java.util.ArrayList<String> impressionUrls) { this.impressionUrls = impressionUrls; }
	protected java.util.ArrayList<String> clickTrackingUrls;
	public void setClickTrackingUrls(java.util.ArrayList<String> clickTrackingUrls) { this.clickTrackingUrls = clickTrackingUrls; }
	protected String title;
	public void setTitle(String title) { this.title = title; }
	public String getTitle() { return title; }
	protected String description;
	public void setDescription(String description) { this.description = description; }
	public String getDescription() { return description; }
	protected String clickUrl;
	public void setClickUrl(String clickUrl) { this.clickUrl = clickUrl; }
	protected String cta;
	public void setCta(String cta) { this.cta = cta; }
	public String getCta() { return cta; }
	protected String iconUrl;
	public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
	protected String imageUrl;
	public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
	protected boolean deeplink;
	public void setDeeplink(boolean deeplink) { this.deeplink = deeplink; }
	protected int integrationTypeCode;
	public void setIntegrationTypeCode(int integrationTypeCode) { this.integrationTypeCode = integrationTypeCode; }
	protected String conditionText;
	public void setConditionText(String conditionText) { this.conditionText = conditionText; }
	protected String rewardCurrency;
	public void setRewardCurrency(String rewardCurrency) { this.rewardCurrency = rewardCurrency; }
	protected String ctaAlt;
	public String getCtaAlt() { return ctaAlt; }
	public String getAuth() { return auth; }
	public String getCampaignKey() { return key; }
	public java.util.ArrayList<String> getClickTrackingUrls() { return clickTrackingUrls; }
	public int getIntegrationType() { return integrationTypeCode; }
	public String getLandingUrl() { return clickUrl; }
	/**
	 * Private, unlike the other fields, so subclasses reach it only through isImpressed and
	 * setImpressed; it starts false.
	 */
	private boolean impressed;
	public boolean isImpressed() { return impressed; }
	public void setImpressed(boolean impressed) { this.impressed = impressed; }
}
