/*
 * Carries calls from page JavaScript to the host screen. Each annotated method packs its arguments
 * into a Bundle under the EXTRA_ keys. It then sends a Message with a JS_ code to the Handler
 * given at construction, and that Handler's owner reads the same keys back on its own thread. The
 * JS_ and EXTRA_ constants are the contract that both sides share.
 */
package com.solsaza.zzamtoon_n.view.webview.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.solsaza.zzamtoon_n.common.LogUtil;

public class JSBridge {
    public static final int JS_OPEN_VIEWER = 100;
    /**
     * Shares the value 100 with JS_OPEN_VIEWER, so a handler that switches on either name receives
     * the same messages.
     */
    public static final int JS_SUCCESS_LOGIN = 100;

    public static final int JS_WEBTOON_WEEKLY = 200;
    public static final int JS_WEBTOON_COMPLETED = 300;
    public static final int JS_WEBTOON_NEWS = 400;
    public static final int JS_WEBTOON_TOP100 = 500;
    public static final int JS_WEBTOON_COMICS = 600;
    public static final int JS_WEBTOON_EPISODE = 700;
    public static final int JS_PURCHASE = 800;
    public static final int JS_EVENT = 900;

    /**
     * Codes 101 to 106 differ from the hundreds used above, so a handler switch can tell these
     * callbacks apart.
     */
    public static final int JS_ADULT_VERIFY = 101;
    public static final int JS_REDEEM_COUPON = 102;
    public static final int JS_PURCHASE_COMPLETED = 103;
    public static final int JS_FREE_PREVIEW = 104;
    public static final int JS_VIEWER_CONTROLLER = 105;
    public static final int JS_FACEBOOK_NOTI = 106;

    public static final String EXTRA_TOON_TITLE = "extra_toon_title";
    public static final String EXTRA_TOON_IDX = "extra_toon_idx";
    public static final String EXTRA_ART_IDX = "extra_art_idx";
    public static final String EXTRA_EP = "extra_ep";
    public static final String EXTRA_ADULT_VERIFY = "extra_adult_verify";
    public static final String EXTRA_USER_COIN = "extra_user_coin";
    public static final String EXTRA_PURCHASE_RESULT = "extra_purchase_result";

    public Context mContext;
    /**
     * Its Looper decides which thread the messages run on. WebView calls the annotated methods on
     * a background thread, so routing them through a Handler built on the UI thread lets the
     * receiver touch views.
     */
    public Handler mJSInterfaceHandler;

    public JSBridge(Context ctx, Handler jsInterfaceHandler) {
        mContext = ctx;
        mJSInterfaceHandler = jsInterfaceHandler;
    }

    @JavascriptInterface
    public void openViewer(String toon_idx, String art_idx, String ep, String toon_title) {
        LogUtil.e("openViewer :: toon_idx :: " + toon_idx + " :: art_idx :: " + art_idx + " :: ep :: " + ep + " :: title :: " + toon_title);

        // When no handler was supplied, the call is logged and then dropped.
        if (mJSInterfaceHandler != null) {
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_TOON_TITLE, toon_title);
            bundle.putString(EXTRA_TOON_IDX, toon_idx);
            bundle.putString(EXTRA_ART_IDX, art_idx);
            bundle.putString(EXTRA_EP, ep);

            // Sent with JS_SUCCESS_LOGIN, whose value equals JS_OPEN_VIEWER, so a receiver that
            // matches JS_OPEN_VIEWER gets this viewer request.
            Message msg = mJSInterfaceHandler.obtainMessage(JS_SUCCESS_LOGIN);
            msg.setData(bundle);
            // sendToTarget queues the message on the handler's thread and returns at once, so the
            // page never waits for the receiver.
            msg.sendToTarget();
        }
    }

    @JavascriptInterface
    public void adultVerificated(boolean isAdult) {
        LogUtil.e("adultVerificated :: isAdult :: " + isAdult);

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_ADULT_VERIFY, isAdult);

        // obtainMessage takes a pooled Message that already points at this handler, so
        // sendToTarget needs no handler argument.
        Message msg = mJSInterfaceHandler.obtainMessage(JS_ADULT_VERIFY);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @JavascriptInterface
    public void completedRedeemCoupon(int coin) {
        LogUtil.e("completedRedeemCoupon ");

        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_USER_COIN, coin);

        Message msg = mJSInterfaceHandler.obtainMessage(JS_REDEEM_COUPON);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @JavascriptInterface
    public void completedPurchase(boolean result) {
        LogUtil.e("completedPurchase");

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_PURCHASE_RESULT, result);

        Message msg = mJSInterfaceHandler.obtainMessage(JS_PURCHASE_COMPLETED);
        msg.setData(bundle);
        msg.sendToTarget();
    }

    @JavascriptInterface
    public void previewFree() {
        LogUtil.e("previewFree");

        // This signal and the two below carry no Bundle; the code alone tells the receiver what
        // happened.
        Message msg = mJSInterfaceHandler.obtainMessage(JS_FREE_PREVIEW);
        msg.sendToTarget();
    }

    @JavascriptInterface
    public void controllViewerMenuBar() {
        Message msg = mJSInterfaceHandler.obtainMessage(JS_VIEWER_CONTROLLER);
        msg.sendToTarget();
    }

    @JavascriptInterface
    public void notifyFacebookCertifyCompleted() {
        LogUtil.e("facebookNotiCompleted");
        Message msg = mJSInterfaceHandler.obtainMessage(JS_FACEBOOK_NOTI);
        msg.sendToTarget();
    }
}
