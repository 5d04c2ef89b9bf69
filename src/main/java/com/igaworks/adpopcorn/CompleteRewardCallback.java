/*
 * Receives the ad id fetched by CompleteRewardTask and, when one arrives, sends that task's client
 * reward completion; a null ad info sends nothing.
 */
package com.igaworks.adpopcorn;

class CompleteRewardCallback implements AdInfoFetcher.AdInfoCallback {
    final CompleteRewardTask task;

    public CompleteRewardCallback(CompleteRewardTask task) {
        this.task = task;
    }

    @Override
    public void onAdInfoLoaded(AdInfoFetcher.AdInfo adInfo) {
        if (adInfo != null) {
            AdPopcornSdk.sendCompleteClientRewardFor(task.sdk, task.rewardKey, adInfo.getAdId());
        }
    }
}
