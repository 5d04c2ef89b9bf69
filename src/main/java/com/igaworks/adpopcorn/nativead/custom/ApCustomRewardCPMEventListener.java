/*
 * All five callbacks are abstract, so implementers must handle load, click and completion; both
 * failures pass an ApCustomRewardCPMError rather than a bare code.
 */
package com.igaworks.adpopcorn.nativead.custom;

import java.util.List;

/** Load, click and completion of ApCustomRewardCPM's ads. */
public interface ApCustomRewardCPMEventListener {
	void onCustomRewardCPMLoadSuccess(List<ApCustomRewardCPMModel> list);
	void onCustomRewardCPMLoadFailed(ApCustomRewardCPMError error);
	void onCustomRewardCPMClickSuccess();
	void onCustomRewardCPMClickFailed(ApCustomRewardCPMError error);
	void onCustomRewardCPMCompleted();
}
