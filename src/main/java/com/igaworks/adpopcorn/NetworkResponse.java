/*
 * Holds one request's result. The worker threads fill it, and listeners read it on the main
 * thread. Fields that do not apply to a type keep their defaults. Package checks never set a body,
 * so hasError is true for them even when the check succeeded.
 */
package com.igaworks.adpopcorn;

/** The answer of one NetworkController request, handed to its ResponseListener. */
public class NetworkResponse {
	/**
	 * HTTP threads set "" rather than null when they fail, so only a timeout makes hasError true
	 * for them.
	 */
	private String body;
	private boolean timedOut;
	private String extraKey;
	private String rewardId;
	private boolean installed;

	public String getBody() { return body; }
	public void setResponseBody(String body) { this.body = body; }
	public boolean isTimeout() { return timedOut; }
	public void setTimedOut(boolean timedOut) { this.timedOut = timedOut; }
	public String getKey() { return extraKey; }
	public void setExtraKey(String extraKey) { this.extraKey = extraKey; }
	public void setRewardId(String rewardId) { this.rewardId = rewardId; }
	public void setInstalled(boolean installed) { this.installed = installed; }
	/** A timed-out or empty answer. */
	public boolean hasError() { return timedOut || body == null; }
	/** For a package check: the package is installed. */
	public boolean isSuccess() { return installed; }
}
