/*
 * Drives the offerwall's server calls and turns their JSON replies into model objects posted on
 * LiveData for observers. Each request method posts a form to baseUrl plus a path and hands
 * loadingData to HttpClient. Its callback either records a transport failure as ApiError 1001 or
 * passes the body to a parse method. The parse methods set initInfoData, agreeData or
 * offerListData on success and errorData (mostly 1002) when a required JSON key is missing, while
 * the CPC parse posts null to cpcListData instead. The offer-list parse also rewrites the caller's
 * UserInfo2 publisher settings and filters ads by locally stored completed and daily app keys.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eltetec.offerwall.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallViewModel3 extends ApiPaths {

    /**
     * Each MutableLiveData stays private and is handed out as read-only LiveData by the getters
     * below, so only this class sets values.
     */
    private final MutableLiveData<AgreeState> initInfoData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> agreeData = new MutableLiveData<>();
    private final MutableLiveData<OfferListResponse> offerListData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<OfferItem>> cpcListData = new MutableLiveData<>();

    /**
     * loadingData and errorData are shared by all four request methods rather than kept per
     * request.
     */
    private final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    private final MutableLiveData<ApiError> errorData = new MutableLiveData<>();

    public OfferwallViewModel3(Context context) { super(context); }

    public LiveData<AgreeState> getInitData() {
        return initInfoData;
    }

    public LiveData<Boolean> getAgreeData() {
        return agreeData;
    }

    public LiveData<OfferListResponse> getOfferListData() {
        return offerListData;
    }

    public LiveData<ArrayList<OfferItem>> getCpcListData() {
        return cpcListData;
    }

    public LiveData<Boolean> getLoadingData() {
        return loadingData;
    }

    public LiveData<ApiError> getErrorData() {
        return errorData;
    }

    // init API
    public void requestInit(Context context, UserInfo2 userInfo) {
        // The failure branch reports 1001 whatever the status code or message; both branches clear
        // the loading flag before handing off.
        HttpClient.createWithFlag(loadingData, true)
            .postForm(baseUrl + initPath, userInfo.buildBaseParams(), new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingData.setValue(false);
                    parseInitResponse(context, response);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    loadingData.setValue(false);
                    errorData.setValue(new ApiError(context, 1001));
                }
            });
    }

    /**
     * Every banner key is required. The first entry missing one ends the loop, and the entries
     * parsed before it are still returned, so the result is never null but may be partial: if the
     * second of three entries lacks title, only the first is returned.
     */
    private ArrayList<BannerItem2> parseBannerItems(JSONArray bannerList) {
        ArrayList<BannerItem2> bannerItems = new ArrayList<>();
        try {
            for (int i = 0; i < bannerList.length(); i++) {
                JSONObject bannerJson = bannerList.getJSONObject(i);
                BannerItem2 banner = new BannerItem2();
                banner.setAppKey(bannerJson.getString("appkey"));
                banner.setLandingUrl(bannerJson.getString("landing_url"));
                banner.setTitle(bannerJson.getString("title"));
                banner.setOutLink(bannerJson.getInt("is_out_link"));
                banner.setWebviewTitle(bannerJson.getString("webview_title"));
                bannerItems.add(banner);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bannerItems;
    }


    private void parseInitResponse(Context context, String response) {
        try {
            AppLog.logWarning("parseInit", response);
            JSONObject jsonResponse = new JSONObject(response);
            int code = jsonResponse.getInt("code");
            // Code 0 means success. Any other code goes to errorData with the server's msg, and a
            // missing msg key falls through to the 1002 catch.
            if (code == 0) {
                AgreeState initInfo = new AgreeState();
                // With the fixed theme colour the server's color_flag is not read at all, so its
                // absence cannot fail the parse.
                if (!AdNetworkChecker.usesFixedThemeColor(context)) {
                    initInfo.setColorFlag(jsonResponse.getString("color_flag"));
                } else {
                    initInfo.setColorFlag("FB1822");
                }
                initInfo.setTopTitle(jsonResponse.getString("top_title"));
                initInfo.setPointUnit(jsonResponse.getString("point_unit"));
                // Only the exact string Y marks the page as agreed; lower case or any other value
                // gives false.
                initInfo.setAgreed(jsonResponse.getString("agree_page_view_flag").equals("Y"));
                initInfo.setAgreeContext(jsonResponse.getString("agree_context"));
                initInfoData.setValue(initInfo);

            } else {
                String msg = jsonResponse.getString("msg");
                errorData.setValue(new ApiError(code, msg, ""));
            }

        } catch (JSONException e) {
            // Any missing or mistyped key, or a body that is not JSON, posts 1002 and no
            // AgreeState.
            errorData.setValue(new ApiError(context, 1002));
        }
    }

    // agree API
    public void requestAgree(Context context, UserInfo2 userInfo) {
        HttpClient.createWithFlag(loadingData, true)
            .postForm(baseUrl + agreePath, userInfo.buildBaseParams(), new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    loadingData.setValue(false);
                    parseAgreeResponse(context, response);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    loadingData.setValue(false);
                    errorData.setValue(new ApiError(context, 1001));
                }
            });
    }

    /**
     * The reply body is only logged; agreeData becomes true whenever the transport call succeeds,
     * whatever the body holds.
     */
    private void parseAgreeResponse(Context context, String response) {
        AppLog.logWarning("parseAgree", response);
        agreeData.setValue(true);
    }

    // list API
    public void requestOfferList(Context context, UserInfo2 userInfo, Offerwall offerwall) {
        // Sends the full parameter set. On success the loading flag is left to parseListResponse,
        // which clears it on its failure branches.
        HttpClient.createWithFlag(loadingData, true)
            .postForm(baseUrl + offerSdkPath, userInfo.buildFullParams(context), new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    parseListResponse(context, response, userInfo, offerwall);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    loadingData.setValue(false);
                    errorData.setValue(new ApiError(context, 1001));
                }
            });
    }

    /**
     * The banner endpoint's reply is parsed as CPC items into cpcListData; its success path sets
     * neither loadingData nor errorData.
     */
    public void requestBannerList(Context context, UserInfo2 userInfo) {
        HttpClient.createWithFlag(loadingData, true)
            .postForm(baseUrl + bannerPath, userInfo.buildParams(context), new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    parseCpcListResponse(context, response);
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    loadingData.setValue(false);
                    errorData.setValue(new ApiError(context, 1001));
                }
            });
    }

    private void parseListResponse(Context context, String response, UserInfo2 userInfo, Offerwall offerwall) {
        try {
            AppLog.logWarning("parseList", response);
            JSONObject jsonResponse = new JSONObject(response);
            String status = jsonResponse.getString("status");
            // Only status S is handled as success; any other status posts 1008 with the server
            // msg.
            if (status.equals("S")) {
                JSONObject publisherInfo = jsonResponse.getJSONObject("publisher");
                OfferwallConfig publisherConfig = userInfo.getPublisher();

                // A navigation title already set by the caller wins; the server's pub_title fills
                // it only when empty.
                if (TextUtils.isEmpty(publisherConfig.getNavigationTitle())) {
                    publisherConfig.setNavigationTitle(publisherInfo.getString("pub_title"));
                }

                // Theme colour precedence: the fixed colour when the checker calls for it,
                // otherwise the server colour only if the current colour is unset (0) or still the
                // default, so a colour the caller chose is kept.
                if (AdNetworkChecker.usesFixedThemeColor(context)) {
                    publisherConfig.setThemeColorFromHex("FB1822");
                } else if (publisherConfig.getThemeColor() == 0 || publisherConfig.getThemeColor() == Constants.DEFAULT_THEME_COLOR) {
                    publisherConfig.setThemeColorFromHex(publisherInfo.getString("color_flag"));
                }

                publisherConfig.setPointUnit(publisherInfo.getString("point_unit"));
                publisherConfig.setTotalPoint(publisherInfo.getInt("total_point"));
                // event_flag is read only when event rewards are enabled, and a missing key or 0
                // gives false while any other number gives true. With the feature off, the earlier
                // event state is left as it was.
                if(AdNetworkChecker.isEventRewardEnabled(context)) {
                    try{
                        if(publisherInfo.getInt("event_flag") != 0){
                            publisherConfig.setEventState(true);
                        }else {
                            publisherConfig.setEventState(false);
                        }
                    }catch (JSONException e){
                        publisherConfig.setEventState(false);
                    }
                }
                publisherConfig.setBottomTitle(publisherInfo.getString("bottom_txt"));
                if (AdNetworkChecker.hidesBottomUrl(context)) {
                    publisherConfig.setBottomURL("");
                } else {
                    publisherConfig.setBottomURL(publisherInfo.getString("bottom_url"));
                }
                // is_use_simple_tab Y turns on simple mode, which later decides the prepending and
                // the item filtering.
                publisherConfig.setSimpleOfferwall(publisherInfo.getString("is_use_simple_tab").equals("Y"));
                userInfo.setPublisher(publisherConfig);
                ArrayList<OfferItem> listItems = new ArrayList<>();

                // Completed and daily app keys are merged into one exclusion list; duplicates do
                // no harm because the list is only queried with contains.
                ArrayList<String> excludeAppKey = new ArrayList<>();

                // 참여완료 처리 : 참여완료 앱키 값 얻어오기
                ArrayList<String> complete = OfferwallPrefs.getInstance().getAdCompletedAppKeys(context);
                if (complete != null && !complete.isEmpty()) {
                    excludeAppKey.addAll(complete);
                }

                // 하루체류완료 처리 : 하루체류완료 앱키 값 얻어오기
                ArrayList<String> daily = OfferwallPrefs.getInstance().getAdDailyAppKeys(context);
                if (daily != null && !daily.isEmpty()) {
                    excludeAppKey.addAll(daily);
                }

                // 날짜 체크 및 리셋
                OfferwallPrefs.getInstance().resetAdDailyIfExpired(context);

                // parseOfferItems handles its own errors; this catch only covers a missing
                // item_list, which leaves listItems empty instead of failing the whole response.
                try {
                    listItems = parseOfferItems(context, jsonResponse.getJSONArray("item_list"), userInfo, excludeAppKey, publisherConfig.isSimpleOfferwall());

                } catch (JSONException e) {
                }

                try {
                    // A null offerwall is replaced by a new object local to this call; the
                    // caller's reference is not updated, and the object reaches observers only
                    // through the response meta.
                    if (offerwall == null) {
                        offerwall = new Offerwall();
                    }

                    // All four sections below are required. A missing one jumps to the catch,
                    // which posts 1002 and no offer list, even though the publisher settings above
                    // were already changed.
                    JSONArray textBannerList = jsonResponse.getJSONArray("banner_item_list");
                    offerwall.setTextBanners(parseBannerItems(textBannerList));

                    JSONArray imageBannerList = jsonResponse.getJSONArray("image_banner_item_list");
                    offerwall.setImageBanners(parseImageBannerItems(imageBannerList));

                    JSONArray simpleItemList = jsonResponse.getJSONArray("simple_item_list");
                    offerwall.setAds(parseOfferItems(context, simpleItemList, userInfo, excludeAppKey, publisherConfig.isSimpleOfferwall()));

                    JSONObject checkInObject = jsonResponse.getJSONObject("check_in");
                    offerwall.setCheckIn(parseCheckIn(checkInObject));

                    // 간편 광고 리스트를 목록 맨 앞에 추가
                    boolean isGrid = !userInfo.getViewInfo().isViewType();
                    boolean isFull = publisherConfig.isSimpleOfferwall();
                    boolean isSimpleAdsExcluded = AdNetworkChecker.excludesSimpleAds(context);

                    // Simple ads go first only in simple mode, in grid layout, with at least one
                    // ad and no exclusion: ads [S1, S2] and list [A, B] give [S1, S2, A, B].
                    if (isFull && isGrid && !offerwall.getAds().isEmpty() && !isSimpleAdsExcluded) {
                        listItems.addAll(0, offerwall.getAds());
                    }

                    // For type three the list is stably partitioned, featured offers first and
                    // each group in its original order: [A, B*, C, D*] with * featured becomes
                    // [B*, D*, A, C].
                    if (OfferwallUtils.isTypeThree(userInfo)) {
                        ArrayList<OfferItem> featuredList = new ArrayList<>();
                        ArrayList<OfferItem> normalList = new ArrayList<>();

                        for (OfferItem offer : listItems) {
                            if (offer.getDetail().isFeatured()) {
                                featuredList.add(offer);
                            } else {
                                normalList.add(offer);
                            }
                        }

                        // 기존 리스트 교체
                        listItems.clear();
                        listItems.addAll(featuredList);  // isFeatured = true
                        listItems.addAll(normalList);    // isFeatured = false
                    }

                    OfferListResponse response1 = new OfferListResponse();
                    response1.setOffers(listItems);
                    response1.setMeta(offerwall);

                    offerListData.setValue(response1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingData.setValue(false);
                    errorData.setValue(new ApiError(context, 1002));
                }

            } else {
                // A missing msg here also lands in the outer catch as 1002.
                String msg = jsonResponse.getString("msg");
                loadingData.setValue(false);
                errorData.setValue(new ApiError(1008, msg));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            loadingData.setValue(false);
            errorData.setValue(new ApiError(context, 1002));
        }
    }


    /**
     * Every failure, a non-S status and an empty result all post null, so observers see null
     * rather than an empty list. A key missing from any single item throws away the items already
     * parsed.
     */
    private void parseCpcListResponse(Context context, String response) {
        try {
            AppLog.logWarning("parseCPCList", response);
            JSONObject jsonResponse = new JSONObject(response);

            String status = jsonResponse.getString("status");
            ArrayList<OfferItem> listItems = new ArrayList<>();
            if (status.equals("S")) {
                try {
                    JSONArray simpleItemList = jsonResponse.getJSONArray("item_list");
                    for (int i = 0; i < simpleItemList.length(); i++) {
                        JSONObject item = simpleItemList.getJSONObject(i);
                        // An item counts as featured when image_url is non-empty; a missing
                        // image_url key ends the whole list.
                        boolean isFeatured = !android.text.TextUtils.isEmpty(item.getString("image_url"));

                        OfferItem offerItem = new OfferItem();
                        offerItem.setTag(item.getString("id"));

                        OfferFilter offerItem0 = new OfferFilter();
                        AppInfo offerItem1 = new AppInfo();
                        PointInfo offerItem2 = new PointInfo();
                        PagingInfo offerItem3 = new PagingInfo();

                        offerItem0.setName(item.getString("title"));
                        offerItem0.setMemo(item.getString("click_url"));
                        offerItem0.setCategory(item.getString("description"));
                        offerItem0.setBrand(item.getString("call_to_action"));
                        offerItem0.setRewardType(0);

                        JSONArray array = item.getJSONArray("impression_urls");
                        ArrayList<String> list = new ArrayList<>();
                        for (int j = 0; j < array.length(); j++) {
                            list.add(array.getString(j));
                        }

                        offerItem0.setTags(list);
                        offerItem0.setFeatured(isFeatured);
                        offerItem1.setImageUrl(item.getString("icon_url"));

                        offerItem2.setPointAmount(item.getInt("reward"));

                        // paging info 데이터 추가
                        offerItem3.setPage(2);
                        offerItem3.setTotalPages(2);
                        offerItem3.setQuery("CPC");
                        offerItem3.setCursor( context.getString(R.string.eltetec_offerwall_cpc_category) );
                        offerItem3.setPageSize(999);
                        offerItem3.setHasMore(false);

                        // Featured items replace the description category with call_to_action and
                        // use image_url as their icon.
                        if (offerItem0.isFeatured()) {
                            offerItem0.setCategory(item.getString("call_to_action"));
                            offerItem0.setIconUrl(item.getString("image_url"));
                        }

                        // complete_flag Y is stored as the new flag, and the filter below drops
                        // those items.
                        offerItem0.setNew(item.getString("complete_flag").equals("Y"));

                        offerItem.setInfo(offerItem1);
                        offerItem.setDetail(offerItem0);
                        offerItem.setReview(offerItem2);
                        offerItem.setSettings(offerItem3);

                        String url = offerItem.getDetail().getMemo();
                        boolean isNew = offerItem.getDetail().isNew();
                        // An item is kept only with a non-empty click_url and complete_flag not Y;
                        // an item with click_url set and complete_flag N is added.
                        if (!TextUtils.isEmpty(url) && !isNew) {
                            listItems.add(offerItem);
                        }
                    }
                } catch (JSONException e) {
                    cpcListData.setValue(null);
                    return;
                }

                if (!listItems.isEmpty()) {
                    cpcListData.setValue(listItems);
                } else {
                    cpcListData.setValue(null);
                }
            } else {
                cpcListData.setValue(null);
            }
        } catch (JSONException e) {
            cpcListData.setValue(null);
        }
    }


    /**
     * Builds OfferItems from the server item array, skipping excluded app keys and then applying
     * the view-mode and install-state filters. On a JSON error it posts loading false and 1002,
     * yet still returns the items gathered before the failing entry, so the caller can go on to
     * use them.
     */
    private ArrayList<OfferItem> parseOfferItems(Context context,
                                                 JSONArray itemList, UserInfo2 userInfo, ArrayList<String> excludeAppKey, boolean isSimpleOfferwall) {

        ArrayList<OfferItem> items = new ArrayList<>();
        try {
            for (int i = 0; i < itemList.length(); i++) {
                JSONObject item = itemList.getJSONObject(i);
                String appKey = item.getString("appkey");
                // Excluded keys are skipped before any other key is read, so an excluded entry
                // with missing fields cannot raise the error.
                if (excludeAppKey.contains(appKey)) {
                    continue;
                }

                OfferItem offerItem = new OfferItem();
                offerItem.setTag(appKey);
                AppInfo offerItem1 = new AppInfo();
                OfferFilter offerItem0 = new OfferFilter();
                PointInfo offerItem2 = new PointInfo();
                PagingInfo offerItem3 = new PagingInfo();

                JSONObject app = item.getJSONObject("app");
                offerItem1.setImageUrl(app.getString("app_icon"));
                offerItem1.setTitle(app.getString("app_nm"));
                offerItem1.setUrl(app.getString("package_nm"));

                JSONObject ad = item.getJSONObject("ad");
                // The name starts as the app title. premium_flag 1 marks the offer featured, and a
                // featured offer then takes premium_title as its name and premium_sub_title as its
                // category.
                offerItem0.setName(offerItem1.getTitle());
                offerItem0.setBrand(ad.getString("action_plan"));
                offerItem0.setCategory(ad.getString("context"));
                offerItem0.setRewardType(ad.getInt("try_flag"));
                offerItem0.setFeatured(ad.getInt("premium_flag") == 1 ? true : false);
                offerItem0.setDescription(ad.getString("premium_title"));
                offerItem0.setIconUrl(ad.getString("premium_img"));
                // ord_by is stored through setPoint.
                offerItem0.setPoint(ad.getInt("ord_by"));

                // success_cnt is optional and only read when the fixed theme colour applies; if it
                // is absent, the sort order keeps its default.
                if (AdNetworkChecker.usesFixedThemeColor(context)) {
                    try{
                        offerItem0.setSortOrder(ad.getInt("success_cnt"));
                    } catch (JSONException e) {

                    }
                }

                if (offerItem0.isFeatured()) {
                    offerItem0.setName(offerItem0.getDescription());
                    offerItem0.setCategory(ad.getString("premium_sub_title"));
                }

                JSONObject reward = item.getJSONObject("reward");
                offerItem2.setPointCode(reward.getString("coin"));
                offerItem2.setPointAmount(reward.getInt("coinInt"));

                // 이벤트 적립 포인트 적용
                if(AdNetworkChecker.isEventRewardEnabled(context)) {
                    try {
                        offerItem2.setSubCode(reward.getString("event_coin"));
                        offerItem2.setSubAmount(reward.getInt("event_coin_int"));
                    } catch (JSONException e) {

                    }
                }

                JSONObject category = item.getJSONObject("category");
                offerItem3.setQuery(category.getString("ad_flag"));
                offerItem3.setHasMore(category.getString("cps_flag").equals("Y"));
                offerItem3.setPage(category.getInt("category_main"));
                offerItem3.setTotalPages(category.getInt("category_sub"));
                offerItem3.setCursor(category.getString("ad_category"));
                offerItem3.setPageSize(category.getInt("ad_category_int"));

                // An offer is kept if any of these holds: hasStatus is false, list view, simple
                // mode, or cps_flag not Y. So cps_flag Y offers are dropped only for a user with
                // status, in grid view, outside simple mode.
                if (!OfferwallUtils.hasStatus(userInfo)
                        || userInfo.getViewInfo().isViewType()
                        || isSimpleOfferwall
                        || !offerItem3.isHasMore()
                ) {
                    offerItem.setInfo(offerItem1);
                    offerItem.setDetail(offerItem0);
                    offerItem.setReview(offerItem2);
                    offerItem.setSettings(offerItem3);

                    // CPI 광고는 미설치 앱만 추가
                    if (!(offerItem.getDetail().getRewardType() == 1) && TextUtils.equals(offerItem.getSettings().getQuery(), "CPI")) {
                        if (isCpiPending(context, offerItem.getSettings().getQuery(), offerItem.getInfo().getUrl())) {
                            items.add(offerItem);
                        }
                    } else {
                        items.add(offerItem);
                    }
                }

            }

        } catch (JSONException e) {
            // The catch ends the loop early, and the error and loading values are posted here even
            // when the caller goes on to use the partial result.
            e.printStackTrace();
            loadingData.setValue(false);
            errorData.setValue(new ApiError(context, 1002));
        }
        return items;
    }

    /**
     * Same partial-result behaviour as parseBannerItems; banner_img is stored as the extra value.
     */
    private ArrayList<OfferExtra> parseImageBannerItems(JSONArray itemList) {
        ArrayList<OfferExtra> items = new ArrayList<>();
        try {
            for (int i = 0; i < itemList.length(); i++) {
                JSONObject item = itemList.getJSONObject(i);
                OfferExtra bannerItem = new OfferExtra();
                bannerItem.setAppKey(item.getString("appkey"));
                bannerItem.setLandingUrl(item.getString("landing_url"));
                bannerItem.setOutLink(item.getInt("is_out_link"));
                bannerItem.setExtraValue(item.getString("banner_img"));
                bannerItem.setWebviewTitle(item.getString("webview_title"));

                items.add(bannerItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Returns a CheckInInfo even when check_in lacks keys: fields set before the first missing key
     * keep their values, and the messages are not attached.
     */
    private CheckInInfo parseCheckIn(JSONObject checkInObject) {
        CheckInInfo checkInInfo = new CheckInInfo();
        try {
            checkInInfo.setCode(checkInObject.getString("code"));
            checkInInfo.setTitle(checkInObject.getString("banner_text"));
            checkInInfo.setButton(checkInObject.getString("icon_text"));
            checkInInfo.setStatus(checkInObject.getInt("status"));
            checkInInfo.setIcon(checkInObject.getString("icon_image"));
            checkInInfo.setBackgroundBorder(checkInObject.getString("is_set_border").equals("Y"));

            CheckInMessages messages = new CheckInMessages();
            // alert_msg is optional. On a missing key the messages keep whatever was set before
            // it, and success is always the empty string.
            try {
                JSONObject alert = checkInObject.getJSONObject("alert_msg");
                messages.setReady(alert.getString("ready"));
                messages.setComplete(alert.getString("complete"));
                messages.setFinish(alert.getString("finish"));
            } catch (JSONException e) {
            }
            messages.setSuccess("");
            checkInInfo.setMessages(messages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return checkInInfo;
    }

    /**
     * True only for a CPI query whose package is not installed on the device.
     */
    private boolean isCpiPending(Context context, String query, String packageName) {
        return TextUtils.equals(query, "CPI") && !OfferwallUtils.isPackageInstalled(context, packageName);
    }
}
