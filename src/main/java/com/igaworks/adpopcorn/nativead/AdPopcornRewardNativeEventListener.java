/*
 * Four void callbacks; only a failed load carries data, so a successful load delivers no ad object
 * through this interface.
 */
package com.igaworks.adpopcorn.nativead;

/** What the host of a native reward ad hears: the ad loaded or failed (with its code), was clicked, its campaign completed. */
public interface AdPopcornRewardNativeEventListener {
    void onNativeAdLoadSuccess();
    void onNativeAdLoadFailed(int errorCode);
    void onClicked();
    void onCompleted();
}
