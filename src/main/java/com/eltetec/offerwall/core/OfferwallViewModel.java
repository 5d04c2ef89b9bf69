/*
 * Sends the offerwall's form requests and publishes each outcome through LiveData for the UI to
 * observe. Each request method builds a URL from base and path strings inherited from ApiPaths,
 * posts with a new HttpClient, and passes the body to a matching parse method. Parse methods read
 * a JSON code field, where 0 means success, record app keys in OfferwallPrefs, and set their own
 * result stream or the shared error stream. Transport failures become ApiError 1001 and unreadable
 * bodies 1002.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.eltetec.offerwall.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferwallViewModel extends ApiPaths {

    /**
     * The getters return these typed as LiveData. setValue is allowed only on the main thread, so
     * the HttpClient callbacks must arrive there.
     */
    private final MutableLiveData<ActionResult> attpResult = new MutableLiveData<>();
    private final MutableLiveData<ActionResult> compResult = new MutableLiveData<>();
    private final MutableLiveData<String> sucResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saved = new MutableLiveData<>();
    private final MutableLiveData<String> sdkKey = new MutableLiveData<>();

    /**
     * Every request except requestSuc uses loading. Only the attp, comp and settings paths set
     * error; the suc and sdk key paths report failure as an empty string on their own streams.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<ApiError> error = new MutableLiveData<>();

    public OfferwallViewModel(Context context) {
        super(context);
    }

    public LiveData<ActionResult> getAttpResult() {
        return attpResult;
    }

    public LiveData<ActionResult> getCompResult() {
        return compResult;
    }

    public LiveData<String> getSucResult() {
        return sucResult;
    }

    public LiveData<Boolean> getSaved() {
        return saved;
    }

    public LiveData<String> getSdkKey() {
        return sdkKey;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<ApiError> getErrorLive() {
        return error;
    }

    public void requestAttp(
            Context context,
            UserInfo2 userInfo,
            String appKey) {
        String uri = baseUrl + attpPath;
        // loading goes true before the post and false at the start of either callback, before
        // parsing, so observers see it cleared even when parsing then posts an error.
        loading.setValue(true);
        HttpClient httpClient = new HttpClient();

        httpClient.postForm(uri, userInfo.buildParamsWithAppKey(context, appKey), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseAttpResponse(context, body, appKey);
            }

            @Override
            public void onFailure(int status, String reason) {
                loading.setValue(false);
                // The HTTP status and reason are dropped, and every transport failure gets the
                // same ApiError code.
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    public void requestComp(
            Context context,
            UserInfo2 userInfo,
            String appKey) {
        String uri = baseUrl + compPath;
        loading.setValue(true);
        HttpClient httpClient = new HttpClient();

        httpClient.postForm(uri, userInfo.buildParamsWithAppKey(context, appKey), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseCompResponse(context, body, appKey);
            }

            @Override
            public void onFailure(int status, String reason) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    public void requestSet(
            Context context,
            UserInfo2 userInfo) {
        String uri = baseUrl + setPath;
        loading.setValue(true);
        HttpClient httpClient = new HttpClient();

        // Settings send only the base parameters, with no device set and no app key.
        httpClient.postForm(uri, userInfo.buildBaseParams(), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseSettingsResponse(context, body, userInfo);
            }

            @Override
            public void onFailure(int status, String reason) {
                loading.setValue(false);
                error.setValue(new ApiError(context, 1001));
            }
        });
    }

    /**
     * No loading state is shown and no error is posted. The only outcome is the appKey or an empty
     * string on sucResult.
     */
    public void requestSuc(
            Context context,
            UserInfo2 userInfo,
            String appKey) {
        String uri = baseUrl + sucPath;
        HttpClient httpClient = new HttpClient();

        httpClient.postForm(uri, userInfo.buildParamsWithAppKey(context, appKey), new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                parseSucResponse(context, body, appKey);
            }

            @Override
            public void onFailure(int status, String reason) {
                sucResult.setValue("");
            }
        });
    }

    public void requestSdkKey(
            Context context,
            String pubKey) {
        String uri = baseUrl + sdkKeyPath;
        loading.setValue(true);
        HttpClient httpClient = new HttpClient();

        HashMap<String, String> params = new HashMap<>();
        // Only the public key is sent, and no user parameters are built.
        params.put("pubkey", pubKey);

        httpClient.postForm(uri, params, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loading.setValue(false);
                parseSdkKeyResponse(context, body);
            }

            @Override
            public void onFailure(int status, String reason) {
                loading.setValue(false);
                // An empty string marks failure, so observers must treat an empty key as no key.
                sdkKey.setValue("");
            }
        });
    }


    /**
     * Trace: the body {"code":0,"custom_url":"u"} stores appKey as the attp key and posts
     * ActionResult("u", appKey). The prefs write happens before custom_url is read, so a success
     * body without custom_url still stores the key but posts error 1002. A non-zero code posts
     * that code and msg together with the appKey.
     */
    private void parseAttpResponse(Context context, String body, String appKey) {
        JSONObject jsonObj;

        try {
            AppLog.logWarning("parseAttp", body);

            jsonObj = new JSONObject(body);
            int errorCode = jsonObj.getInt("code");

            if (errorCode == 0) {
                OfferwallPrefs.getInstance().setAttpAppKey(context, appKey);
                String customUrl = jsonObj.getString("custom_url");
                attpResult.setValue(new ActionResult(customUrl, appKey));
            } else {
                String errMessage = jsonObj.getString("msg");
                error.setValue(new ApiError(errorCode, errMessage, appKey));
            }
        } catch (JSONException e) {
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * On success, appKey is stored both as the attp key and in the completed set. The ActionResult
     * then carries an empty URL and the server msg, or an empty message when msg is absent. On a
     * non-zero code, a missing msg falls to the outer catch and becomes 1002.
     */
    private void parseCompResponse(Context context, String body, String appKey) {
        JSONObject jsonObj;
        String errMessage = "";

        try {
            AppLog.logWarning("parseComp", body);

            jsonObj = new JSONObject(body);
            int errorCode = jsonObj.getInt("code");

            if (errorCode == 0) {
                // a missing message does not fail the completion
                try {
                    errMessage = jsonObj.getString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OfferwallPrefs.getInstance().setAttpAppKey(context, appKey);
                OfferwallPrefs.getInstance().addAdCompletedAppKey(context, appKey);
                compResult.setValue(new ActionResult("", appKey, errMessage));
            } else {
                errMessage = jsonObj.getString("msg");
                error.setValue(new ApiError(errorCode, errMessage, appKey));
            }
        } catch (JSONException e) {
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * The stored attp app key is cleared before parsing, so it is cleared whatever the outcome,
     * even for invalid JSON. Only code 0 adds appKey to the completed set and posts it; every
     * other outcome posts an empty string.
     */
    private void parseSucResponse(Context context, String body, String appKey) {
        JSONObject jsonObj;
        String rewardAppKey = "";

        OfferwallPrefs.getInstance().setAttpAppKey(context, "");

        try {
            AppLog.logWarning("parseSuc", body);

            jsonObj = new JSONObject(body);
            int errorCode = jsonObj.getInt("code");

            if (errorCode == 0) {
                OfferwallPrefs.getInstance().addAdCompletedAppKey(context, appKey);
                rewardAppKey = appKey;
                sucResult.setValue(rewardAppKey);
            } else {
                sucResult.setValue("");
            }
        } catch (JSONException e) {
            sucResult.setValue("");
        }
    }

    /**
     * Fills in only what the publisher config lacks: the navigation title when it is empty, and
     * the theme color when it is 0 or Constants.DEFAULT_COLOR. point_unit is always overwritten.
     * The config object from userInfo is changed in place.
     */
    private void parseSettingsResponse(Context context, String body, UserInfo2 userInfo) {
        JSONObject jsonObj;
        String errMessage = "";

        try {
            AppLog.logWarning("parseSuc", body);

            jsonObj = new JSONObject(body);
            int errorCode = jsonObj.getInt("code");

            if (errorCode == 0) {
                OfferwallConfig offerwallConfig = userInfo.getPublisher();
                if (TextUtils.isEmpty(offerwallConfig.getNavigationTitle())) {
                    String navigationTitle = "";
                    // getString throws when top_title is absent, so only an empty value falls back
                    // to the bundled string; a missing key ends in error 1002.
                    if (TextUtils.isEmpty(jsonObj.getString("top_title"))) {
                        navigationTitle = context.getString(R.string.eltetec_offerwall_title);
                    } else {
                        navigationTitle = jsonObj.getString("top_title");
                    }
                    offerwallConfig.setNavigationTitle(navigationTitle);
                }
                if (offerwallConfig.getThemeColor() == 0 || offerwallConfig.getThemeColor() == Constants.DEFAULT_COLOR) {
                    // Fields are written one at a time, so a missing color_flag or point_unit
                    // posts 1002 while an earlier title change stays in the config.
                    String colorFlag = jsonObj.getString("color_flag");
                    offerwallConfig.setThemeColorFromHex(colorFlag);
                }

                String pointUnit = jsonObj.getString("point_unit");
                offerwallConfig.setPointUnit(pointUnit);

                saved.setValue(true);
            } else {
                errMessage = jsonObj.getString("msg");
                // This ApiError carries no appKey, unlike the attp and comp errors.
                error.setValue(new ApiError(errorCode, errMessage));
            }
        } catch (JSONException e) {
            error.setValue(new ApiError(context, 1002));
        }
    }

    /**
     * Any non-zero code or JSON failure posts an empty key, so sdkKey never carries an error code.
     */
    private void parseSdkKeyResponse(Context context, String body) {
        JSONObject jsonObj;
        String key = "";

        try {
            AppLog.logWarning("parseSdkKey", body);

            jsonObj = new JSONObject(body);
            int code = jsonObj.getInt("code");
            if (code == 0) {
                key = jsonObj.getString("sdk_key");
                sdkKey.setValue(key);
            } else {
                sdkKey.setValue("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sdkKey.setValue("");
        }
    }

    /**
     * Passes a non-null URL to fetchPageAsync on a new HttpClient and does nothing for null. No
     * request started by this class is tracked or stopped here.
     */
    public void cancelRequest(String url) {
        if (url != null) {
            new HttpClient().fetchPageAsync(url);
        }
    }
}
