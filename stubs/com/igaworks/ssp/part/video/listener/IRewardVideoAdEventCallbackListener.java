// Stand-in for the AdPopcorn SSP SDK (reward video), which is not served.
package com.igaworks.ssp.part.video.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IRewardVideoAdEventCallbackListener {
	void OnRewardVideoAdLoaded();
	void OnRewardVideoAdLoadFailed(SSPErrorCode code);
	void OnRewardVideoAdOpened();
	void OnRewardVideoAdOpenFalied();
	void OnRewardVideoAdClosed();
	void OnRewardPlusCompleted(boolean isEndContents, int clickIndex, int exposureIndex);
	void OnRewardVideoPlayCompleted(int contentIndex, boolean isEndContents);
	void OnRewardVideoAdClicked();
}
