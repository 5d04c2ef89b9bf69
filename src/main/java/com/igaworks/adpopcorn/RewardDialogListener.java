/*
 * The default onComplete does nothing. Subclasses override it, and it runs on the main thread.
 */
package com.igaworks.adpopcorn;

/** What a RewardDialog reports when its campaign (e.g. a news/webtoon page) has been viewed. */
public class RewardDialogListener {
	public void onComplete() {
	}
}
