/*
 * Result callback in which Java picks the overload from the argument's static type.
 */
package com.eltetec.offerwall.core;

public interface ResultListener {
    void onResult(OfferExtra result);

    void onResult(BannerItem2 result);
}
