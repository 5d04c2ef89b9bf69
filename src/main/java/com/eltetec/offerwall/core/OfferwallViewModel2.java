/*
 * Fetches offerwall details from the server and publishes them through three LiveData streams: a
 * loading flag, an error result and the parsed OfferwallStore. requestDetail posts the user's form
 * parameters to baseUrl plus viewSdkPath, both inherited from ApiPaths. On success, the body goes
 * to parseDetail, which publishes either a fully built store or an ApiError. Because every update
 * uses setValue, the callbacks must run on the main thread.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallViewModel2 extends ApiPaths {

    private final androidx.lifecycle.MutableLiveData<OfferwallStore> detail = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> loading = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<ApiError> result = new androidx.lifecycle.MutableLiveData<>();

    public OfferwallViewModel2(Context context) {
        super(context);
    }

    public androidx.lifecycle.LiveData<Boolean> getLoading() {
        return loading;
    }

    public androidx.lifecycle.LiveData<ApiError> getResult() {
        return result;
    }

    public androidx.lifecycle.LiveData<OfferwallStore> getDetail() {
        return detail;
    }

    public void requestDetail(final Context context, UserInfo2 user, String appKey) {
        // createWithFlag receives the loading LiveData and true. Both callbacks reset loading to
        // false before handling the response, so the indicator clears whether the call succeeds or
        // fails.
        final HttpClient api = HttpClient.createWithFlag(loading, true);
        api.postForm(baseUrl + viewSdkPath, user.buildParamsWithAppKey(context, appKey), new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                loading.setValue(false);
                parseDetail(context, response);
            }

            @Override
            public void onFailure(int error, String message) {
                loading.setValue(false);
                // Transport failures drop the error and message arguments and always report the
                // fixed code 1001. JSON parse failures use 1002, and server-side errors carry the
                // server's own code.
                result.setValue(new ApiError(context, 1001));
            }
        });
    }

    private void parseDetail(Context context, String jsonString) {
        try {
            AppLog.logWarning("parseDetail", jsonString);
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.getInt("code");
            // Only code 0 builds a store. Any other code goes to observers with the server's msg;
            // for example, {"code":5,"msg":"x"} yields ApiError(5, "x").
            if (code == 0) {
                OfferwallStore offerwallStore = new OfferwallStore();
                OfferwallConfig offerwallConfig = new OfferwallConfig();
                OfferFilter offerFilter = new OfferFilter();
                AppInfo appInfo = new AppInfo();
                PointInfo pointInfo = new PointInfo();
                PagingInfo pagingInfo = new PagingInfo();
                // Each getString or getInt throws JSONException when a key is missing or cannot be
                // coerced. One absent field, such as publisher.point_unit, therefore abandons the
                // whole store and reports 1002 instead of a partial result.
                JSONObject publisher = jsonObject.getJSONObject("publisher");
                offerwallConfig.setButtonAttpText(publisher.getString("all_attp_text"));
                offerwallConfig.setButtonCompText(publisher.getString("ins_comp_text"));
                // Apps in this group always use a fixed theme color instead of the server's.
                if (!AdNetworkChecker.isAppGroup911088(context)) {
                    offerwallConfig.setThemeColorFromHex(publisher.getString("color_flag"));
                }else{
                    offerwallConfig.setThemeColorFromHex("FB1822");
                }
                offerwallConfig.setPointUnit(publisher.getString("point_unit"));
                offerwallConfig.setBottomTitle(publisher.getString("bottom_txt"));
                offerwallConfig.setBottomURL(publisher.getString("bottom_url"));

                JSONObject adJson = jsonObject.getJSONObject("ad");
                // complete_flag counts as true only for the exact string "Y", so "y" and "N" both
                // give false. premium_flag is true only when it equals 1.
                offerFilter.setNew(adJson.getString("complete_flag").equals("Y"));
                offerFilter.setRewardType(adJson.getInt("try_flag"));
                offerFilter.setDescription(adJson.getString("premium_title"));
                offerFilter.setIconUrl(adJson.getString("premium_img"));
                offerFilter.setThumbnailUrl(adJson.getString("premium_desc"));
                offerFilter.setLandingUrl(adJson.getString("notice_desc"));
                offerFilter.setBrand(adJson.getString("action_plan"));
                offerFilter.setFeatured(adJson.getInt("premium_flag") == 1);

                JSONObject appJson = jsonObject.getJSONObject("app");
                appInfo.setTitle(appJson.getString("app_nm"));
                appInfo.setUrl(appJson.getString("package_nm"));
                appInfo.setImageUrl(appJson.getString("icon_img"));

                JSONObject rewardJson = jsonObject.getJSONObject("reward");
                pointInfo.setPointCode(rewardJson.getString("coin"));
                pointInfo.setPointAmount(rewardJson.getInt("coinInt"));

                JSONObject category = jsonObject.getJSONObject("category");
                pagingInfo.setCursor(category.getString("ad_category"));
                pagingInfo.setPageSize(category.getInt("ad_category_int"));
                pagingInfo.setQuery(category.getString("ad_flag"));

                // All five parsed objects are attached before the single setValue, so observers of
                // getDetail never see a half-filled store.
                offerwallStore.setConfig(offerwallConfig);
                offerwallStore.setApiService(offerFilter);
                offerwallStore.setPointRepository(appInfo);
                offerwallStore.setCouponRepository(pointInfo);
                offerwallStore.setSettings(pagingInfo);
                detail.setValue(offerwallStore);
            }else{
                String msg = jsonObject.getString("msg");
                result.setValue(new ApiError(code, msg));
            }
        } catch (JSONException e) {
            // Malformed JSON or a response with no code field lands here, and nothing is written
            // to detail.
            result.setValue(new ApiError(context, 1002));
            e.printStackTrace();
        }
    }
}
