/*
 * Carries the fixed outcome of one ad action: its url, its app key and a message. The two-argument
 * constructor sets an empty message, so that message is never null.
 */
package com.eltetec.offerwall.core;

/** The answer of a join (landing url) or completion (message) for one ad. */
public class ActionResult {
    private final String url, appKey, message;

    public ActionResult(String url, String appKey) {
        this(url, appKey, "");
    }

    public ActionResult(String url, String appKey, String message) {
        this.url = url;
        this.appKey = appKey;
        this.message = message;
    }

    public String getUrl() { return url; }
    public String getAppKey() { return appKey; }
    public String getMessage() { return message; }
}
