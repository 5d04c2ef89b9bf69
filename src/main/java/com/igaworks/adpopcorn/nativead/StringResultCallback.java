/*
 * Forwards each received value, cast to String, to AdPopcornRewardNativeAd.onRewardResult.
 */
package com.igaworks.adpopcorn.nativead;

import android.webkit.ValueCallback;

public final class StringResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        AdPopcornRewardNativeAd.onRewardResult((String) obj);
    }
}
