/*
 * Runs the product, coupon-box and point-history requests against the offerwall server and
 * publishes each parsed result through its own LiveData for the UI to observe. Each public load or
 * request method posts a form to baseUrl plus an endpoint path and hands the response body to a
 * private parser. Every parser checks the top-level "code" field. Zero publishes the parsed data,
 * any other value publishes the server's "msg" through error, and unparseable JSON publishes a
 * generic error. The shared loading flag is reset to false in every callback, success or failure.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import com.eltetec.offerwall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * baseUrl, the prefix of every endpoint below, is not declared in this class, so it comes from
 * ApiPaths or a class above it.
 */
public class ProductViewModel extends ApiPaths {

    /**
     * Tag passed to AppLog.logWarning together with each raw response body before it is parsed.
     */
    private static final String TAG = "f3";
    /**
     * Set only by parsePointHistory from "total_point", or 0 when that field cannot be read.
     * parseOfferTotal puts its own total_point into TicketListData instead.
     */
    private final androidx.lifecycle.MutableLiveData<Integer> totalPoint = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Filled by parseOfferTotal with filter coupons, banners, a big banner and the point total.
     */
    private final androidx.lifecycle.MutableLiveData<TicketListData> productPage = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<List<TicketCoupon>> productList = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<TicketCoupon> productDetail = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<OfferGroup> pointHistory = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set to true when the sms_send request returns code 0.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> purchaseDone = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Set to true when the sms_auth request returns code 0.
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> couponDone = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<List<OfferInfo>> pinList = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Filled by parsePinDetail, which both exchangeKtPin and buyProduct route their responses to.
     */
    private final androidx.lifecycle.MutableLiveData<OfferInfo> pinDetail = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Receives three kinds of error: ApiError(context, 1001) when the request fails,
     * ApiError(context, 1002) when the body is not valid JSON or lacks "code" or "msg", and
     * ApiError(1008, msg) carrying the server message for a nonzero code.
     */
    private final androidx.lifecycle.MutableLiveData<ApiError> error = new androidx.lifecycle.MutableLiveData<>();

    public ProductViewModel(Context context) { super(context); }

    /**
     * Getters return the MutableLiveData typed as LiveData, so observers can watch the value but
     * cannot set it.
     */
    public androidx.lifecycle.LiveData<OfferInfo> getPinDetail() {
        return pinDetail;
    }

    public androidx.lifecycle.LiveData<ApiError> getError() {
        return error;
    }

    public androidx.lifecycle.LiveData<Boolean> getLoading() {
        return loading;
    }

    public androidx.lifecycle.LiveData<List<TicketCoupon>> getProductList() {
        return productList;
    }

    public androidx.lifecycle.LiveData<OfferGroup> getPointHistory() {
        return pointHistory;
    }

    public androidx.lifecycle.LiveData<TicketCoupon> getProductDetail() {
        return productDetail;
    }

    public androidx.lifecycle.LiveData<List<OfferInfo>> getPinList() {
        return pinList;
    }

    public androidx.lifecycle.LiveData<TicketListData> getProductPage() {
        return productPage;
    }

    public androidx.lifecycle.LiveData<Integer> getTotalPoint() {
        return totalPoint;
    }

    public androidx.lifecycle.LiveData<Boolean> getCouponDone() {
        return couponDone;
    }

    public androidx.lifecycle.LiveData<Boolean> getPurchaseDone() {
        return purchaseDone;
    }

    /**
     * Builds a local coupon entry without asking the server. Brand and name come from string
     * resources, the image is empty, and index and point are -1 instead of server values. An item
     * like this can be passed as "selected" to loadOfferProducts, which puts it first in the
     * filters.
     */
    public TicketCoupon createTicketCouponItem(Context context) {
        TicketCoupon couponItem = new TicketCoupon();
        couponItem.setIndex(-1);
        couponItem.setBrand(context.getString(R.string.eltetec_offerwall_title));
        couponItem.setName(context.getString(R.string.eltetec_offerwall_ticket_coupon_item_title));
        couponItem.setImage("");
        couponItem.setPoint(-1);
        return couponItem;
    }

    /**
     * Posts the base user parameters and hands the body to parseProductList. Because
     * LiveData.setValue must run on the main thread, these callbacks, like all the others here,
     * must be delivered there.
     */
    public void loadProductList(Context context, UserInfo2 userInfo) {
        HttpClient.createWithFlag(loading, true).postForm(baseUrl + "api/product/prod_list.pin", userInfo.buildBaseParams(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseProductList(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Sends the params built for couponId and publishes the single product through
     * parseProductDetail.
     */
    public void loadProductView(Context context, UserInfo2 userInfo, int couponId) {
        HttpClient.createWithFlag(loading, true).postForm(baseUrl + "api/product/prod_view.pin", userInfo.buildCpParams(couponId), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseProductDetail(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Adds two extra fields to the base parameters: periodType is sent as "point_type" and
     * couponId as "period_type".
     */
    public void loadPointHistory(Context context, UserInfo2 userInfo, int couponId, int periodType) {
        final HttpClient apiService = HttpClient.createWithFlag(loading, true);
        Map<String, String> params = userInfo.buildBaseParams();
        params.put("point_type", String.valueOf(periodType));
        params.put("period_type", String.valueOf(couponId));
        apiService.postForm(baseUrl + "offer_history.pin", params, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parsePointHistory(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Adds the phone number as "phno" to the coupon parameters. A code-0 reply sets purchaseDone,
     * not couponDone.
     */
    public void requestSmsCode(Context context, UserInfo2 userInfo, int couponId, String phoneNumber) {
        final HttpClient apiService = HttpClient.createWithFlag(loading, true);
        Map<String, String> params = userInfo.buildCpParams(couponId);
        params.put("phno", phoneNumber);
        apiService.postForm(baseUrl + "api/product/sms_send.pin", params, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseSmsSend(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Sends both the phone number ("phno") and the code the user entered ("exno"). A code-0 reply
     * sets couponDone.
     */
    public void verifySmsCode(Context context, UserInfo2 userInfo, int couponId, String phoneNumber, String verificationCode) {
        final HttpClient apiService = HttpClient.createWithFlag(loading, true);
        Map<String, String> params = userInfo.buildCpParams(couponId);
        params.put("phno", phoneNumber);
        params.put("exno", verificationCode);
        apiService.postForm(baseUrl + "api/product/sms_auth.pin", params, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseSmsAuth(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Only "code" decides success here; no other field of a code-0 reply is read.
     */
    private void parseSmsSend(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            // getInt throws when "code" is absent or not numeric, so such a body ends in the 1002
            // error rather than the 1008 branch.
            int code = response.getInt("code");
            if (code == 0) {
                purchaseDone.setValue(true);
            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    private void parseSmsAuth(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {
                couponDone.setValue(true);
            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * Builds an OfferGroup from the history response and publishes both the group and the point
     * total.
     */
    private void parsePointHistory(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {

                OfferGroup group = new OfferGroup();
                ArrayList<OfferInfo2> list = new ArrayList<>();

                int totalPoint = 0;
                // The inner try keeps a malformed field from aborting the whole result. If any
                // read fails, parsing stops at that point, and the group and total are still
                // published with whatever was read before.
                try {
                    // The dates are stored in the group's id and title fields as raw strings.
                    group.setId(response.getString("start_date"));
                    group.setTitle(response.getString("end_date"));

                    totalPoint = response.getInt("total_point");
                    JSONArray itemArray = response.getJSONArray("item_list");
                    // For example, if item 3 of 5 lacks "title", the loop stops before setItems,
                    // so the group gets no item list at all, while total_point, already read, is
                    // still published.
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONObject jsonObject = itemArray.getJSONObject(i);
                        OfferInfo2 item = new OfferInfo2();
                        // Each history entry is copied field by field into OfferInfo2 setters
                        // whose names do not match the JSON keys (reg_date goes to name,
                        // expire_date to iconUrl, point to order). Keep this mapping in step with
                        // whatever reads these items.
                        item.setPoint(jsonObject.getInt("point_type"));
                        item.setCount(jsonObject.getInt("period_type"));
                        item.setName(jsonObject.getString("reg_date"));
                        item.setIconUrl(jsonObject.getString("expire_date"));
                        item.setLink(jsonObject.getString("title"));
                        item.setDescription(jsonObject.getString("status"));
                        item.setOrder(jsonObject.getInt("point"));
                        list.add(item);
                    }
                    group.setItems(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                pointHistory.setValue(group);
                this.totalPoint.setValue(totalPoint);
            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * Reads the pin fields from the top level of the response, not from an item list. Any missing
     * field skips publishing pinDetail and reports error 1002 instead.
     */
    private void parsePinDetail(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {

                OfferInfo item = new OfferInfo();
                item.setTitle(response.getString("pin_no"));
                item.setSubtitle(response.getString("pay_date"));
                item.setUrl(response.getString("expire_date"));
                item.setImageUrl(response.getString("p_brand"));
                item.setRewardText(response.getString("p_name"));
                item.setGuide(response.getString("p_img"));
                item.setPoint(response.getInt("minus_point"));
                item.setMemo(response.getString("p_desc"));
                pinDetail.setValue(item);

            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * An item_list that is missing or malformed part-way still publishes a list, holding the
     * coupons parsed before the failure, or an empty list.
     */
    private void parseProductList(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {
                List<TicketCoupon> list = new ArrayList<>();
                try {
                    JSONArray itemArray = response.getJSONArray("item_list");
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONObject jsonObject = itemArray.getJSONObject(i);
                        TicketCoupon couponItem = new TicketCoupon();
                        couponItem.setIndex(jsonObject.getInt("cp_no"));
                        couponItem.setCategory(jsonObject.getInt("prod_type"));
                        couponItem.setBrand(jsonObject.getString("p_brand"));
                        couponItem.setName(jsonObject.getString("p_name"));
                        couponItem.setImage(jsonObject.getString("p_img"));
                        couponItem.setPoint(jsonObject.getInt("minus_point"));
                        list.add(couponItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                productList.setValue(list);
            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * Same field mapping as the list items plus "p_desc". Unlike the list parser, any missing
     * field here gives error 1002 and nothing is published.
     */
    private void parseProductDetail(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {
                TicketCoupon couponItem = new TicketCoupon();
                couponItem.setIndex(response.getInt("cp_no"));
                couponItem.setCategory(response.getInt("prod_type"));
                couponItem.setBrand(response.getString("p_brand"));
                couponItem.setName(response.getString("p_name"));
                couponItem.setImage(response.getString("p_img"));
                couponItem.setPoint(response.getInt("minus_point"));
                couponItem.setDescription(response.getString("p_desc"));
                productDetail.setValue(couponItem);
            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * Built with the plain HttpClient constructor instead of createWithFlag, and with
     * buildDtParams(userId) as the parameters. The callbacks still set loading to false.
     */
    public void loadCouponBox(Context context, UserInfo2 userInfo, String userId) {
        final HttpClient apiService = new HttpClient();
        apiService.postForm(baseUrl + "api/product/coupon_box.pin", userInfo.buildDtParams(userId), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parsePinList(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Like parsePinDetail per item, plus kt_shop_text and kt_shop_url stored as status and code. A
     * parse failure inside the loop still publishes the items read so far.
     */
    private void parsePinList(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {
                List<OfferInfo> list = new ArrayList<>();
                try {
                    JSONArray itemArray = response.getJSONArray("item_list");
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONObject jsonObject = itemArray.getJSONObject(i);
                        OfferInfo offerItem = new OfferInfo();
                        offerItem.setTitle(jsonObject.getString("pin_no"));
                        offerItem.setSubtitle(jsonObject.getString("pay_date"));
                        offerItem.setUrl(jsonObject.getString("expire_date"));
                        offerItem.setImageUrl(jsonObject.getString("p_brand"));
                        offerItem.setRewardText(jsonObject.getString("p_name"));
                        offerItem.setGuide(jsonObject.getString("p_img"));
                        offerItem.setPoint(jsonObject.getInt("minus_point"));
                        offerItem.setStatus(jsonObject.getString("kt_shop_text"));
                        offerItem.setCode(jsonObject.getString("kt_shop_url"));
                        list.add(offerItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pinList.setValue(list);
            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * The selected coupon, which may be null, is passed through to the parser so it can lead the
     * filter list.
     */
    public void loadOfferProducts(Context context, UserInfo2 userInfo, TicketCoupon selected) {
        HttpClient.createWithFlag(loading, true).postForm(baseUrl + "api/product/offer_total_point_prod_list.pin", userInfo.buildBaseParams(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseOfferTotal(context, body, userInfo, selected);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Builds the main product page. It updates the publisher config from the response, collects
     * the filter coupons and banners, and publishes one TicketListData. Stages run in order inside
     * one inner try, so a failure in an early stage skips all later ones but still publishes the
     * partly filled data.
     */
    private void parseOfferTotal(Context context, String json, UserInfo2 userInfo, TicketCoupon selected) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject response = new JSONObject(json);
            int code = response.getInt("code");
            if (code == 0) {
                TicketListData data = new TicketListData();
                // The filter list is created before any parsing so that the selected item always
                // sits at index 0, ahead of server coupons, even when everything else fails.
                data.setFilters(new ArrayList<>());
                if (selected != null) {
                    data.getFilters().add(selected);
                }
                int totalPoint = 0;
                try {
                    OfferwallConfig offerwallConfig = userInfo.getPublisher();
                    // The server title is used only when the config has no navigation title yet.
                    // An empty "top_title" falls back to the string resource. A missing
                    // "top_title" throws and ends the stage, leaving the title unset.
                    if (TextUtils.isEmpty(offerwallConfig.getNavigationTitle())) {
                        if(TextUtils.isEmpty(response.getString("top_title"))){
                            offerwallConfig.setNavigationTitle(context.getString(R.string.eltetec_offerwall_title));
                        }else{
                            offerwallConfig.setNavigationTitle(response.getString("top_title"));
                        }
                    }

                    // The server colour replaces the theme colour only when it is 0 or equal to
                    // Constants.DEFAULT_THEME_COLOR; any other colour set on the config is kept.
                    if (offerwallConfig.getThemeColor() == 0 || offerwallConfig.getThemeColor() == Constants.DEFAULT_THEME_COLOR){
                        offerwallConfig.setThemeColorFromHex(response.getString("color_flag"));
                    }


                    // The point unit, unlike title and colour, is always overwritten from the
                    // response.
                    offerwallConfig.setPointUnit(response.getString("point_unit"));
                    totalPoint = response.getInt("total_point");

                    JSONArray itemArray = response.getJSONArray("item_list");
                    for (int i = 0; i < itemArray.length(); i++) {
                        JSONObject jsonObject = itemArray.getJSONObject(i);
                        TicketCoupon couponItem = new TicketCoupon();
                        couponItem.setIndex(jsonObject.getInt("cp_no"));
                        couponItem.setCategory(jsonObject.getInt("prod_type"));
                        couponItem.setBrand(jsonObject.getString("p_brand"));
                        couponItem.setName(jsonObject.getString("p_name"));
                        couponItem.setImage(jsonObject.getString("p_img"));
                        couponItem.setPoint(jsonObject.getInt("minus_point"));
                        data.getFilters().add(couponItem);
                    }

                    // Banners have their own try, so a bad banner list does not stop the
                    // big-banner read below.
                    try {
                        data.setItems(new ArrayList<>());
                        JSONArray products = response.getJSONArray("banner_item_list");
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject jsonObject = products.getJSONObject(i);
                            UserInfo item = new UserInfo();
                            item.setName(jsonObject.getString("appkey"));
                            item.setBrand(jsonObject.getString("landing_url"));
                            item.setDescription(jsonObject.getString("banner_img"));
                            item.setEnabled(jsonObject.getInt("is_out_link") == 1);
                            data.getItems().add(item);
                        }
                    } catch (JSONException e) {
                        // Items end up null when banner_item_list is missing or malformed, but an
                        // empty list when the array is present and empty. Observers must handle
                        // both.
                        data.setItems(null);
                        e.printStackTrace();
                    }

                    // The big banner image and URL are stored in the title and message fields, and
                    // a failure here is ignored without touching anything else.
                    try {
                        data.setTitle(response.getString("bigbanner_img"));
                        data.setMessage(response.getString("bigbanner_url"));
                    } catch (JSONException er) {
                        er.printStackTrace();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // totalCount stays 0 only if the failure happens before total_point is read.
                // Example: if item_list is missing, total_point has already been read, so
                // totalCount holds it and filters contain only the selected item.
                data.setTotalCount(totalPoint);
                productPage.setValue(data);

            } else {
                String msg = response.getString("msg");
                error.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * Sends the coupon parameters, and a successful exchange is published through pinDetail by
     * parsePinDetail.
     */
    public void exchangeKtPin(Context context, UserInfo2 userInfo, int couponId) {
        HttpClient.createWithFlag(loading, true).postForm(baseUrl + "api/product/kt_exchange.pin", userInfo.buildCpParams(couponId), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parsePinDetail(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * Adds the phone number as "phno". The purchased pin's details come back in the same shape as
     * an exchange, so parsePinDetail handles both.
     */
    public void buyProduct(Context context, UserInfo2 userInfo, String phn, int couponId) {
        final HttpClient apiService = HttpClient.createWithFlag(loading, true);
        Map<String, String> params = userInfo.buildCpParams(couponId);
        params.put("phno", phn);

        apiService.postForm(baseUrl + "api/product/prod_buy.pin", params, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parsePinDetail(context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }
}
