/*
 * Key names for passing offerwall values between components. An example is the tab position that
 * OfferwallListFragment stores in its arguments and saved state.
 */
package com.eltetec.offerwall.core;

public class OfferwallKeys {
    /**
     * Every value here is distinct, so two keys never overwrite each other in one Bundle.
     */
    public static final String ARG_APP_KEY = "ELTETEC_OFFERWALL_APP_KEY";
    public static final String ARG_TAB_POSITION = "ELTETEC_OFFERWALL_TAB_POSITION";
    public static final String ARG_LIST = "ELTETEC_OFFERWALL_LIST";
    public static final String ARG_CONTACT_TITLE = "ELTETEC_OFFERWALL_CONTACT_TITLE";
    public static final String ARG_CONTACT_TYPE = "ELTETEC_OFFERWALL_CONTACT_TYPE";
    public static final String ARG_WEBVIEW_URL = "ELTETEC_OFFERWALL_WEBVIEW_URL";
    public static final String ARG_TICKET_COUPON_INDEX = "ELTETEC_OFFERWALL_TICKET_COUPON_INDEX";
    public static final String ARG_TICKET_POINT = "ELTETEC_OFFERWALL_TICKET_POINT";
    public static final String ARG_KT_TICKET_COUPON_BOX = "ELTETEC_OFFERWALL_KT_TICKET_COUPON_BOX";
    public static final String ARG_MOBILE_COUPON = "ELTETEC_OFFERWALL_MOBILE_COUPON";
    public static final String ARG_DIRECT_DETAIL = "ELTETEC_OFFERWALL_DIRECT_DETAIL";
    public static final String ARG_DIRECT_CONTACT = "ELTETEC_OFFERWALL_DIRECT_CONTACT";
    public static final String ARG_FORCE_CLOSE = "ELTETEC_OFFERWALL_FORECE_CLOSE";
    public static final String ARG_AGREE_STATE = "ELTETEC_OFFERWALL_AGREE_STATE";
    public static final String ARG_WEBVIEW_DETAIL_URL = "ELTETEC_OFFERWALL_WEBVIEW_DETAIL_URL";
    public static final String ARG_WEBVIEW_DETAIL_TITLE = "ELTETEC_OFFERWALL_WEBVIEW_DETAIL_TITLE";
}
