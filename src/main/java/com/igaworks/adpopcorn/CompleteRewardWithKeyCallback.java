/*
 * Receives the ad id fetched by CompleteRewardWithKeyTask and, if one is present, sends the keyed
 * completion with both the reward key and value; a null ad info sends nothing.
 */
package com.igaworks.adpopcorn;

class CompleteRewardWithKeyCallback implements AdInfoFetcher.AdInfoCallback {
    final CompleteRewardWithKeyTask task;

    public CompleteRewardWithKeyCallback(CompleteRewardWithKeyTask task) {
        this.task = task;
    }

    @Override
    public void onAdInfoLoaded(AdInfoFetcher.AdInfo adInfo) {
        if (adInfo != null) {
            AdPopcornSdk.sendCompleteUnityRewardFor(task.sdk, task.rewardKey, task.rewardValue, adInfo.getAdId());
        }
    }
}
