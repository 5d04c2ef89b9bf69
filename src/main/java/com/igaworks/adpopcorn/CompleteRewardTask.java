/*
 * Runs on the thread giveRewardItem starts when no ad id is ready, fetching one and passing it to
 * CompleteRewardCallback.
 */
package com.igaworks.adpopcorn;

class CompleteRewardTask implements Runnable {
    final AdPopcornSdk sdk;
    final String rewardKey;

    public CompleteRewardTask(AdPopcornSdk sdk, String rewardKey) {
        this.sdk = sdk;
        this.rewardKey = rewardKey;
    }

    @Override
    public void run() {
        AdInfoLoader.getInstance(AdPopcornSdk.getContext(sdk)).fetchAdId(
                AdPopcornSdk.getContext(sdk),
                new CompleteRewardCallback(this));
    }
}
