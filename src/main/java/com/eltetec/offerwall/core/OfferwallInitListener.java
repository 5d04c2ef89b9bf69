/*
 * Handles the result of WallListener.init. A non-null adv id is logged, stored on the user info,
 * and followed by initializer.initialize, which turns on the adv-id preference, before the
 * callback hears success. A null adv id or an error reports failure instead. The callback may be
 * null, in which case the outcome is not reported.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

class OfferwallInitListener implements WallListener.Callback {
    final OfferwallInitializer initializer;
    final UserInfo2 userInfo;
    final Context context;
    final OfferwallCallback callback;

    @Override
    public void onResult(WallListener.Result result) {
        if (result.getAdvId() != null) {
            AppLog.logInfo("", result.getAdvId());
            userInfo.setAdvId(result.getAdvId());
            initializer.initialize(context);
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        if(callback != null) {
            callback.onFailure();
        }
    }

    public OfferwallInitListener(OfferwallInitializer initializer, UserInfo2 userInfo, Context context, OfferwallCallback callback) {
        this.initializer = initializer;
        this.userInfo = userInfo;
        this.context = context;
        this.callback = callback;
    }
}
