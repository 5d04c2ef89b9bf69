package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.eltetec.offerwall.R;

// 네트워크 베이스 URL 및 API 경로 모음
public class ApiPaths extends ViewModel {
    /**
     * All endpoint paths are relative and joined onto baseUrl, so each must not start with a slash
     * and the base must keep its trailing slash.
     */
    protected final String baseUrl;
    protected final String initPath = "init.pin";
    protected final String agreePath = "agree.pin";
    protected final String offerSdkPath = "offerSDK_v3.pin";
    protected final String bannerPath = "buzzvil/Banner.pin";
    protected final String viewSdkPath = "viewSDK_v3.pin";
    protected final String attpPath = "attp.pin";
    protected final String compPath = "comp.pin";
    protected final String sucPath = "suc.pin";
    protected final String setPath = "set.pin";
    protected final String offerPointListsPath = "offer_point_lists.pin";
    protected final String offerCsAppPath = "offer_cs_app.pin";
    protected final String offerCsRegPath = "offer_cs_reg.pin";
    protected final String sdkKeyPath = "sdk_key.pin";
    protected final String adpointPath = "adpoint_v3.pin";
    /**
     * Paths under api/product/ are resolved against the same baseUrl as the plain .pin paths.
     */
    protected final String offerTotalPointProdListPath = "api/product/offer_total_point_prod_list.pin";
    protected final String offerHistoryPath ="offer_history.pin";

    protected final String prodListPath = "api/product/prod_list.pin";
    protected final String prodViewPath = "api/product/prod_view.pin";
    protected final String prodBuyPath = "api/product/prod_buy.pin";
    protected final String smsSendPath = "api/product/sms_send.pin";
    protected final String smsAuthPath = "api/product/sms_auth.pin";
    protected final String couponBoxPath = "api/product/coupon_box.pin";
    protected final String ktExchangePath = "api/product/kt_exchange.pin";

    protected final String checkInPath = "check_in_v3.pin";

    /** The server comes from a setting (the system property api_url overrides the string resource). */
    public ApiPaths(Context context) {
        baseUrl = System.getProperty("api_url", context.getString(R.string.eltetec_api_url)) + "new/";
    }
}
