/*
 * Posts the user's base parameters to the init endpoint and turns the JSON reply into an
 * AgreeState or an ApiError for the InitListener. Transport failures become code 1001, malformed
 * or incomplete JSON becomes 1002, and a non-zero server code is passed on with the server's msg.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class InitRequester extends ApiPaths {

    private final InitListener listener;
    private static final String TAG = "s1";

    public interface InitListener {
        void onSuccess(AgreeState state);
        void onError(ApiError error);
    }

    public InitRequester(Context context, InitListener listener) {
        super(context);
        this.listener = listener;
    }

    public void requestInit(Context context, UserInfo2 userInfo) {
        // The URL is baseUrl plus initPath from ApiPaths.
        new HttpClient().postForm(baseUrl + initPath, userInfo.buildBaseParams(), new ApiCallback() {
            @Override
            public void onSuccess(String responseBody) {
                parseInitResponse(context, responseBody);
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                // statusCode and errorMessage are dropped; every transport failure reports the
                // same localized network message.
                listener.onError(new ApiError(context, ApiError.CODE_1001));
            }
        });
    }

    private void parseInitResponse(Context context, String json) {
        try {
            AppLog.logWarning(TAG, json);
            JSONObject res = new JSONObject(json);
            // getInt and getString throw JSONException for a missing key, so a reply lacking code,
            // msg or any of the five success fields ends in the 1002 branch.
            int code = res.getInt("code");

            if (code == 0) {
                AgreeState state = new AgreeState();
                state.setColorFlag(res.getString("color_flag"));
                state.setTopTitle(res.getString("top_title"));
                state.setPointUnit(res.getString("point_unit"));
                // Only the exact string "Y" counts as agreed; "y" or "yes" give false.
                state.setAgreed("Y".equals(res.getString("agree_page_view_flag")));
                state.setAgreeContext(res.getString("agree_context"));
                listener.onSuccess(state);
            } else {
                String msg = res.getString("msg");
                listener.onError(new ApiError(code, msg,""));
            }
        } catch (JSONException e) {
            listener.onError(new ApiError(context,ApiError.CODE_1002));
        }
    }
}
