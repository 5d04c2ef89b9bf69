/*
 * One callback with a success flag, a reward count and the total as a string.
 */
package com.igaworks.adpopcorn.interfaces;

/** Earnable total reward of the offerwall. */
public interface IAPRewardInfoCallbackListener {
	void OnEarnableTotalRewardInfo(boolean queryResult, int totalCount, String totalReward);
}
