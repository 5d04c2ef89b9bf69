/*
 * A single callback with the success flag, the count, the total as text and bridgePid.
 */
package com.igaworks.adpopcorn.interfaces;

/** Earnable total reward of a bridge page. */
public interface IAPBridgeRewardInfoCallbackListener {
	void bridgeTotalRewardInfo(boolean queryResult, int totalCount, String totalReward, String bridgePid);
}
