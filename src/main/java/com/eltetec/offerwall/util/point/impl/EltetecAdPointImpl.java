/*
 * A single-method callback, so a lambda can receive the point info.
 */
package com.eltetec.offerwall.util.point.impl;

import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

/** Told the ad points of the user (an empty info when they can't be had). */
public interface EltetecAdPointImpl {
    void onReceivePoint(EltetecAdPointInfo info);
}
