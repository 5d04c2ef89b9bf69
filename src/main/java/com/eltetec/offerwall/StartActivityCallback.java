/*
 * Finishes the ticket-screen launch that OfferwallInitListener starts after the init request. On
 * success it attaches the current config to the prepared Intent and starts it in a new task. On
 * failure it shows a toast. Both paths use the listener's context.
 */
package com.eltetec.offerwall;

import android.content.Intent;

import com.eltetec.offerwall.core.UserInfo2;
import com.eltetec.offerwall.core.ToastUtils;
import com.eltetec.offerwall.core.OfferwallCallback;

class StartActivityCallback implements OfferwallCallback {
    final OfferwallInitListener initListener;
    final Intent intent;

    @Override
    public void onFailure() {
        ToastUtils.makeToast(initListener.context, R.string.eltetec_offerwall_adid_not_found).show();
    }

    @Override
    public void onSuccess() {
        // The config is read when the callback runs, not when the Intent was made, so it includes
        // changes made in between.
        intent.putExtra(UserInfo2.EXTRA_NAME, EltetecOfferwall.getConfig(initListener.offerwall));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        initListener.context.startActivity(intent);
    }

    public StartActivityCallback(OfferwallInitListener initListener, Intent intent) {
        this.initListener = initListener;
        this.intent = intent;
    }
}
