/*
 * Mutable holder for one offer-list response and one campaign's participation data, with no logic
 * of its own. Each accessor reads or assigns a single field, and nothing is validated. List
 * setters keep the caller's list rather than a copy, so later changes to that list show through
 * the getters.
 */
package com.igaworks.adpopcorn;

import java.util.List;

public class OfferListState {

	/**
	 * Every object field here starts null until its setter runs; callers must allow for null on
	 * any getter they read before it is set.
	 */
	private int status;
	private String title, body;
	private String url, token, hash, tag, code, region, name, subtitle, label, secret, campaignKey, message, summary;
	private List offers, rewards, items;
	private long duration;
	/**
	 * Defaults are timeout 1000, visible true, and enabled and cancelled false; the other numeric
	 * fields start at 0.
	 */
	private int timeout = 1000;
	private boolean enabled = false, cancelled = false, visible = true;
	/**
	 * pageNumber and pageCount are stored as given, with no check that the number lies within the
	 * count.
	 */
	private int pageNumber,pageCount;
	
	public void setPageCount( int pageCount ) { this.pageCount = pageCount; }
	public void setPageNumber( int pageNumber ) { this.pageNumber = pageNumber; }
	
	
	public void setTag( String tag ) { this.tag = tag; }
	
	public void setSummary( String summary ) { this.summary = summary; }
	
	
	public void setMessage( String message ) { this.message = message; }
	
	public void setCode( String code ) { this.code = code; }
	
	
	public void setName( String name ) { this.name = name; }
	
	
	public void setUrl( String url ) { this.url = url; }

	public void setSubtitle( String subtitle ) { this.subtitle = subtitle; }

	public void setToken( String token ) { this.token = token; }


	
	public void setCampaignKey( String campaignKey ) { this.campaignKey = campaignKey; }

	
	public void setHash( String hash ) { this.hash = hash; }


	public void setSecret( String secret ) { this.secret = secret; }


	
	public void setRegion( String region ) { this.region = region;}

	public void setLabel( String label ) { this.label = label; }

	
	public void setTitle( String title ) { this.title = title;}

	
	public void setBody( String body ) { this.body = body; }

	
	/**
	 * Stores the list reference itself, so code sharing it sees each other's edits.
	 */
	public void setItems( List items ) { this.items = items;
	}

	
	/**
	 * timeout stays 1000 until set; no range is enforced, so 0 or negative values are kept as
	 * given.
	 */
	public void setTimeout( int timeout ) { this.timeout = timeout; }
	public int getPageNumber() { return pageNumber;}
	public String getUrl() { return this.url; }
	public String getTag() { return tag; }
	public int getPageCount() { return pageCount; }
	public String getToken() { return this.token; }

	/**
	 * No unit conversion happens here; getDuration returns exactly what setDuration stored.
	 */
	public long getDuration() { return this.duration; }
	public int getStatus() { return this.status; }
	public String getTitle() { return this.title; }
	public String getBody() { return this.body; }
	public String getSummary() { return this.summary; }
	public String getMessage() { return this.message; }
	public String getCode() { return this.code; }
	public String getSubtitle() { return this.subtitle; }
	public String getSecret() { return this.secret; }
	public List getItems() { return this.items; }
	public String getRegion() { return this.region; }
	public String getLabel() { return this.label; }
	public int getTimeout() { return this.timeout; }
	/**
	 * cancelled, enabled and visible are independent flags; setting one never changes the others.
	 */
	public boolean isCancelled() { return this.cancelled; }
	public String getHash() { return this.hash; }
	public boolean isEnabled() { return this.enabled; }
	public boolean isVisible() { return this.visible; }
	public List getOffers() { return offers; }
	public void setOffers( List offers ) { this.offers = offers; }
	public void setRewards( List rewards ) { this.rewards = rewards; }
	public void setDuration( long duration) { this.duration = duration; }
	public void setStatus( int status ) { this.status = status; }
	public void setEnabled( boolean enabled ) { this.enabled = enabled; }


	public void setVisible( boolean visible ) { this.visible = visible; }


	public void setCancelled( boolean cancelled ) { this.cancelled = cancelled; }


	// The campaign the offerwall page hands to a bridge call (CampaignParser.parse).
	private String auth, participationAuth, contentsId, customParam, landingUrl, launchTarget, packageName, placementId, rcpcKey, tid, redirectUrl, scriptId;
	/**
	 * These ints start at 0, so an unset point, minViewSec or scrollThreshold reads as 0 rather
	 * than as missing.
	 */
	private int participationType, integrationType, point, minViewSec, scrollThreshold;
	/**
	 * completed and webBrowser start false; useWebBrowser returns webBrowser as set by
	 * setUseWebBrowser.
	 */
	private boolean completed, webBrowser;
	/**
	 * trackingUrls stays null until setTrackingUrls runs, so callers iterating it must handle
	 * null.
	 */
	private List<String> trackingUrls;
	public String getAuth() { return auth; }
	public void setAuth(String auth) { this.auth = auth; }
	/**
	 * Reads the campaignKey field written by setCampaignKey above, so the response setters and the
	 * campaign accessors share one value.
	 */
	public String getCampaignKey() { return campaignKey; }
	public String getParticipationAuth() { return participationAuth; }
	public void setParticipationAuth(String participationAuth) { this.participationAuth = participationAuth; }
	public int getParticipationType() { return participationType; }
	public void setParticipationType(int participationType) { this.participationType = participationType; }
	public int getIntegrationType() { return integrationType; }
	public void setIntegrationType(int integrationType) { this.integrationType = integrationType; }
	public String getContentsId() { return contentsId; }
	public void setContentsId(String contentsId) { this.contentsId = contentsId; }
	public String getCustomParam() { return customParam; }
	public void setCustomParam(String customParam) { this.customParam = customParam; }
	public String getLandingUrl() { return landingUrl; }
	public void setLandingUrl(String landingUrl) { this.landingUrl = landingUrl; }
	public String getLaunchTarget() { return launchTarget; }
	public void setLaunchTarget(String launchTarget) { this.launchTarget = launchTarget; }
	public String getPackageName() { return packageName; }
	public void setPackageName(String packageName) { this.packageName = packageName; }
	public String getPlacementId() { return placementId; }
	public void setPlacementId(String placementId) { this.placementId = placementId; }
	public String getRcpcKey() { return rcpcKey; }
	public void setRcpcKey(String rcpcKey) { this.rcpcKey = rcpcKey; }
	public int getPoint() { return point; }
	public void setPoint(int point) { this.point = point; }
	public int getMinViewSec() { return minViewSec; }
	public void setMinViewSec(int minViewSec) { this.minViewSec = minViewSec; }
	public int getScrollThreshold() { return scrollThreshold; }
	public void setScrollThreshold(int scrollThreshold) { this.scrollThreshold = scrollThreshold; }
	public String getTid() { return tid; }
	public void setTid(String tid) { this.tid = tid; }
	public String getRedirectUrl() { return redirectUrl; }
	public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }
	public void setScriptId(String scriptId) { this.scriptId = scriptId; }
	public boolean isCompleted() { return completed; }
	public void setCompleted(boolean completed) { this.completed = completed; }
	public boolean useWebBrowser() { return webBrowser; }
	public void setUseWebBrowser(boolean webBrowser) { this.webBrowser = webBrowser; }
	public List<String> getTrackingUrls() { return trackingUrls; }
	public void setTrackingUrls(List<String> trackingUrls) { this.trackingUrls = trackingUrls; }
}
