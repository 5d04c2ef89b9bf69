/*
 * Two callbacks: a list of ApCustomRewardModel on success, and an ApCustomRewardError with a code
 * and message on failure.
 */
package com.igaworks.adpopcorn.nativead.custom;

import java.util.List;

/** Result of ApCustomReward's load. */
public interface ApCustomRewardEventListener {
	void onCustomRewardLoadSuccess(List<ApCustomRewardModel> list);
	void onCustomRewardLoadFailed(ApCustomRewardError error);
}
