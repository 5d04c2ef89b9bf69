/*
 * Started on its own thread by giveRewardItemWithKey when settings hold no ad id yet; it fetches
 * one using the SDK's context and passes it, with the key and value, on through
 * CompleteRewardWithKeyCallback.
 */
package com.igaworks.adpopcorn;

class CompleteRewardWithKeyTask implements Runnable {
    final AdPopcornSdk sdk;
    final String rewardKey;
    final String rewardValue;

    public CompleteRewardWithKeyTask(AdPopcornSdk sdk, String rewardKey, String rewardValue) {
        this.sdk = sdk;
        this.rewardKey = rewardKey;
        this.rewardValue = rewardValue;
    }

    @Override
    public void run() {
        AdInfoLoader.getInstance(AdPopcornSdk.getContext(sdk)).fetchAdId(
                AdPopcornSdk.getContext(sdk),
                new CompleteRewardWithKeyCallback(this));
    }
}
