// Stand-in for the AdPopcorn SSP SDK (reward video), which is not served: no video ad is ever filled.
package com.igaworks.ssp.part.video;

import android.content.Context;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

public class AdPopcornSSPRewardVideoAd {
	private IRewardVideoAdEventCallbackListener listener;

	public AdPopcornSSPRewardVideoAd(Context context) {
	}

	public void setPlacementAppKey(String appKey) {
	}

	public void setPlacementId(String placementId) {
	}

	public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
		this.listener = listener;
	}

	/**
	 * Always fails at once with "No ad"; the library requests a real ad.
	 */
	public void loadAd() {
		if (listener != null) listener.OnRewardVideoAdLoadFailed(new SSPErrorCode("No ad"));
	}

	public boolean isReady() {
		return false;
	}

	public void showAd() {
		if (listener != null) listener.OnRewardVideoAdOpenFalied();
	}
}
