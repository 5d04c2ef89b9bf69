/*
 * Runs WallListener.init on a new background thread with an OfferwallInitListener. Once that
 * listener receives an adv id, it calls initialize to switch on the adv-id preference and then
 * reports to the callback.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

public class OfferwallInitializer {
    private void loadOfferwall(final Context context, final UserInfo2 userInfo,
                               final OfferwallCallback callback) {
        WallListener.init(context, new OfferwallInitListener(this, userInfo, context, callback));
    }

    public void initialize(final Context context) {
        OfferwallPrefs.getInstance().setAdvIdEnabled(context, true);
    }

    public void initializeAsync(Context context, UserInfo2 userInfo, OfferwallCallback callback) {
        new Thread(() -> loadOfferwall(context, userInfo, callback)).start();
    }
}
