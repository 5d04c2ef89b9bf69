/*
 * One callback hands over reward items with a message; the other reports one delivery by itemId,
 * an int amount and tid.
 */
package com.igaworks.adpopcorn.interfaces;

import com.igaworks.adpopcorn.cores.model.APClientRewardItem;

/** Client-side reward delivery. */
public interface IAPClientRewardCallbackListener {
	void onDidGiveRewardItemResult(boolean success, String itemId, int amount, String tid);
	void onGetRewardInfo(boolean success, String message, APClientRewardItem[] items);
}
