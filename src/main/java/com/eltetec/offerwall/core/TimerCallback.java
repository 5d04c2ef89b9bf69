/*
 * Declares the one method the timer handler calls for each message it receives.
 */
package com.eltetec.offerwall.core;

/** One tick of the banner header's auto-scroll timer. */
public interface TimerCallback {
    void onTick();
}
