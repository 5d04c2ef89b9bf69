package com.eltetec.offerwall.core;

import android.content.Context;

import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the publisher key to the ad point endpoint and reports parsed points to the listener.
 * Every failure is reported as null.
 */
public class AdPointRequester extends ApiPaths {

    private final EltetecAdPointImpl pointImpl;

    public void requestPoints(Context context, String appKey) {
        HttpClient httpClient = new HttpClient();
        HashMap<String, String> params = new HashMap<>();
        params.put("pubkey", appKey);
        params.put("os_flag", "1");
        httpClient.postForm("https://sdkapi.example/new/adpoint_v3.pin", params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                parsePoints(context, response);
            }

            @Override
            public void onFailure(int code, String message) {
                // The HTTP code and message are dropped; the listener only sees null.
                notifyPoint(null);
            }
        });
    }

    /**
     * A null listener drops the result. A null info means the request or parsing failed.
     */
    private void notifyPoint(EltetecAdPointInfo info) {
        if (this.pointImpl != null) {
            this.pointImpl.onReceivePoint(info);
        }
    }

    public AdPointRequester(Context context, EltetecAdPointImpl impl) {
        super(context);
        this.pointImpl = impl;
    }

    /**
     * Categories map as in AdPointRequest: 1 finance, 2 CPA, 3 social, 4 CPS, and anything else
     * game.
     */
    private void parsePoints(Context context, String response) {
        try {
            AppLog.logWarning("parsePoint", response);

            JSONObject object = new JSONObject(response);
            int status = object.getInt("status");

            if (status == 0) {
                JSONArray jsonArray = object.getJSONArray("adpoint");
                EltetecAdPointInfo info = new EltetecAdPointInfo();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    int categoryMain = jsonObject.getInt("category_main");
                    int point = jsonObject.getInt("point");

                    switch (categoryMain) {
                        case 1:
                            info.setFinancePoint(point);
                            break;
                        case 2:
                            info.setCpaPoint(point);
                            break;
                        case 3:
                            info.setSocialPoint(point);
                            break;
                        case 4:
                            info.setCpsPoint(point);
                            break;

                        default:
                            info.setGamePoint(point);
                            break;
                    }
                }

                // The listener is told before the raw response is stored, so only a status 0
                // response that parsed fully is cached.
                notifyPoint(info);

                OfferwallPrefs.getInstance().setAdPointData(context, response);
            } else {
                notifyPoint(null);
            }
        } catch (JSONException e) {
            e.printStackTrace();

            notifyPoint(null);
        }
    }
}
