/*
 * Plain holder for one CPM campaign, with a setter and a getter per field and no checks; the
 * reward is kept as text.
 */
package com.igaworks.adpopcorn.nativead.custom;

/** Campaign model handed to the host by the custom native reward ads. */
public class ApCustomRewardCPMModel {
	private String id;
	public void setId(String id) { this.id = id; }
	private String title;
	public void setTitle(String title) { this.title = title; }
	private String description;
	public void setDescription(String description) { this.description = description; }
	private String imageURL;
	public void setImageURL(String imageURL) { this.imageURL = imageURL; }
	/**
	 * condition is free text that nothing here reads or parses.
	 */
	private String condition;
	public void setCondition(String condition) { this.condition = condition; }
	private String cta;
	public void setCta(String cta) { this.cta = cta; }
	private String reward;
	public void setReward(String reward) { this.reward = reward; }
	/**
	 * The int overload converts with String.valueOf, e.g. 300 is stored as "300", so getReward
	 * returns a String whichever setter ran.
	 */
	public void setReward(int reward) { this.reward = String.valueOf(reward); }
	public String getId() { return id; }
	public String getTitle() { return title; }
	public String getDescription() { return description; }
	public String getImageURL() { return imageURL; }
	public String getCondition() { return condition; }
	public String getCta() { return cta; }
	public String getReward() { return reward; }
}
