/*
 * Holds one ad item's properties as plain mutable fields, filled through setters and read back
 * through a smaller set of getters. Most string fields start as empty strings and most flags as
 * false, so each getter here returns "" or 0 until its setter runs, unless that setter was given
 * null. No method checks or converts its argument: each setter stores exactly the value or
 * reference it receives. The class has no behaviour of its own beyond storing these values.
 */
package com.igaworks.adpopcorn;

import java.util.ArrayList;
import java.util.List;

public class AdItemData {
	
	private String title = "";
	private String imageUrl = "";
	private String linkUrl = "";
	private String description = "";
	private String endDate = "";
	private String category = "";
	private int priority = 0;
	private String startDate = "";
	private String sourceName = "";
	private String targetUrl = "";
	private boolean clickable = false;
	private boolean visible = false;
	private String label = "";
	private boolean enabled = false;
	private boolean expired = false;
	private int retryCount = 0;
	private boolean completed = false;
	private int limit = 0;
	private String token = "";
	private String trackingUrl = "";
	private long timestamp = 0;
	private String iconUrl = "";
	private String previewUrl = "";
	private String subtitle = "";
	private String footer = "";
	private String status = "";
	private String imageKey = "";
	private String extraData = "";
	private boolean selected = false;
	/**
	 * history, queue and pending start as empty lists rather than null, unlike tags and items
	 * further down, so code reading them gets an empty list before anything is stored.
	 */
	private List history = new ArrayList();
	private List queue = new ArrayList();
	private boolean paused = false;
	private int offset = 0;
	/**
	 * autoRefresh is the only boolean field that starts as true; every other flag starts false.
	 */
	private boolean autoRefresh = true;
	/**
	 * Stays 1000 until setPageSize replaces it, and any int is accepted, including 0 or negative
	 * values.
	 */
	private int pageSize = 1000;
	private List pending = new ArrayList();
	private String sessionId = "";
	private String userId = "";
	private String deviceId = "";
	private String appVersion = "";
	private int errorCode = 0;
	private boolean loaded = false;
	private String message = "";
	private boolean ready = false;
	/**
	 * tags and itemCount have no initializer, so they start as null and 0, and setItemCount is not
	 * tied to the size of any list.
	 */
	private List tags;
	private int itemCount;
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public String getLinkUrl() {
		return linkUrl;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	public String getTargetUrl() {
		return targetUrl;
	}
	
	public String getCategory() {
		return category;
	}
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
	
	public String getIconUrl() {
		return iconUrl;
	}

	public String getPreviewUrl() {
		return previewUrl;
	}
	
	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}	
	
	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setFooter(String footer) {
		this.footer = footer;
	}
	
	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}
	
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}
	
	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}
	
	public void setOffset(int offset) {
		this.offset = offset;
	}
	
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * The caller's list object itself is kept, so later changes the caller makes to that list show
	 * up through this item too.
	 */
	public void setTags(List tags) {
		this.tags = tags;
	}
	
	/**
	 * The items field is declared further down the class; Java lets a method body use a field
	 * declared after it.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	
	private List items;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public void setTrackingUrl(String trackingUrl) {
		this.trackingUrl = trackingUrl;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
