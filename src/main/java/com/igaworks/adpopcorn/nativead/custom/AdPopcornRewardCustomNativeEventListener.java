/*
 * A successful load hands over the model list; a failed load gives an int code.
 */
package com.igaworks.adpopcorn.nativead.custom;

import java.util.List;

/** Load, click and completion of AdPopcornRewardCustomNativeAd's ads. */
public interface AdPopcornRewardCustomNativeEventListener {
	void onCustomNativeLoadSuccess(List<AdPopcornRewardCustomNativeAdModel> list);
	void onCustomNativeLoadFailed(int errorCode);
	void onCustomNativeCompleted();

	/**
	 * These default bodies do nothing, so an implementer who does not override them loses failure
	 * and click events silently.
	 */
	default void onCustomNativeFailedEvent(int errorCode) {
	}

	default void onCustomNativeClickSuccess() {
	}
}
