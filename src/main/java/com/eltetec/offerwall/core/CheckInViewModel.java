/*
 * Sends a check-in request for one event and returns the result as LiveData. checkIn raises the
 * loading flag and posts the user parameters plus the event code to the check-in path. Its
 * callback clears the flag, then parses the reply or posts a network error. The parser updates the
 * passed CheckInInfo and posts it, and also posts an error message for the listed non-zero codes.
 * All LiveData use setValue, so this relies on ApiCallback running on the main thread.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInViewModel extends ApiPaths {
    private final androidx.lifecycle.MutableLiveData<CheckInInfo> checkInData = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> loadingState = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<ApiError> errorEvent = new androidx.lifecycle.MutableLiveData<>();

    public CheckInViewModel(Context context) { super(context); }

    public androidx.lifecycle.LiveData<CheckInInfo> getCheckInData() {
        return checkInData;
    }

    public androidx.lifecycle.LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public androidx.lifecycle.LiveData<ApiError> getErrorEvent() {
        return errorEvent;
    }

    public void checkIn(Context context, UserInfo2 info, CheckInInfo checkInInfo) {
        // Set before the request starts, and cleared in both callbacks.
        loadingState.setValue(true);
        boolean isAppGroup = AdNetworkChecker.isAppGroup911608(context);

        HttpClient client = new HttpClient();
        HashMap<String, String> hashMap = info.buildFullParams(context);
        // event_code tells the server which event is being checked in.
        hashMap.put("event_code", checkInInfo.getCode());

        String url = baseUrl + checkInPath;

        // The anonymous callback reaches the private LiveData and the parser through the static
        // helpers below.
        client.postForm(url, hashMap, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loadingOf(CheckInViewModel.this).setValue(false);
                parseCheckInFrom(CheckInViewModel.this, context, checkInInfo, isAppGroup, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loadingOf(CheckInViewModel.this).setValue(false);
                errorOf(CheckInViewModel.this).setValue(new ApiError(context, 1001));
            }
        });
    }

    private void parseCheckIn(Context context, CheckInInfo checkInInfo, boolean isAppGroup, String body) {
        try {
            AppLog.logDebug("parseCheckIn", body);

            JSONObject jSONObject = new JSONObject(body);

            int code = jSONObject.getInt("code");

            // Codes 0, 11, 21 and 22 all carry event fields that refresh the CheckInInfo. Any
            // other code only yields the server's msg as an error.
            if (code == 0 || code == 11 || code == 21 || code == 22) {
                checkInInfo.setTitle(jSONObject.getString("event_banner_text"));
                checkInInfo.setButton(jSONObject.getString("event_icon_text"));
                checkInInfo.setCode(jSONObject.getString("event_code"));
                checkInInfo.setStatus(jSONObject.getInt("event_status"));
                checkInInfo.setIcon(jSONObject.getString("icon_image"));
                // Only the exact string "Y" turns the border on; any other value turns it off.
                checkInInfo.setBackgroundBorder(jSONObject.getString("is_set_border").equals("Y"));

                String message = jSONObject.getString("msg");

                if (code == 0) {
                    checkInInfo.getMessages().setSuccess(message);
                }

                // The updated info is posted before the error, so observers see the new state even
                // when a message follows.
                checkInData.setValue(checkInInfo);

                // These codes still update the display, but their msg is shown to the user as a
                // 1008 error.
                if (code == 11 ||
                        code == 21 ||
                        code == 22) {
                    errorEvent.setValue(new ApiError(1008, message));
                }
            } else {
                String msg = jSONObject.getString("msg");
                errorEvent.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();

            errorEvent.setValue(new ApiError(context, 1002));
        }
    }

    private static androidx.lifecycle.MutableLiveData<Boolean> loadingOf(CheckInViewModel viewModel) {
        return viewModel.loadingState;
    }

    private static androidx.lifecycle.MutableLiveData<ApiError> errorOf(CheckInViewModel viewModel) {
        return viewModel.errorEvent;
    }

    private static void parseCheckInFrom(CheckInViewModel viewModel, Context context, CheckInInfo checkInInfo, boolean isAppGroup, String body) {
        viewModel.parseCheckIn(context, checkInInfo, isAppGroup, body);
    }
}
