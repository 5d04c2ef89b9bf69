/*
 * Loads the user's reward history and returns it as LiveData. loadHistory posts the user
 * parameters to the point-list path, and HttpClient raises the loading flag. The callback clears
 * the flag, then parses the reply or posts network error 1002. The parser posts a list of
 * HistoryItem when status is "S", and the server's msg as error 1008 otherwise.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryViewModel extends ApiPaths {
    private final androidx.lifecycle.MutableLiveData<List<HistoryItem>> historyList = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Boolean> loadingState = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<ApiError> errorEvent = new androidx.lifecycle.MutableLiveData<>();

    public HistoryViewModel(Context context) {
        super(context);
    }

    public androidx.lifecycle.LiveData<List<HistoryItem>> getHistoryList() {
        return historyList;
    }

    public androidx.lifecycle.LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public androidx.lifecycle.LiveData<ApiError> getErrorEvent() {
        return errorEvent;
    }

    public void loadHistory(Context context, UserInfo2 info) {
        // also raises the loading flag
        HttpClient client = HttpClient.createWithFlag(loadingState, Boolean.TRUE);
        HashMap<String, String> hashMap = info.buildFullParams(context);

        String url = baseUrl + offerPointListsPath;

        // The callback reaches the private LiveData and the parser through the static helpers
        // below.
        client.postForm(url, hashMap, new ApiCallback() {
            @Override
            public void onSuccess(String body) {
                loadingOf(HistoryViewModel.this).setValue(false);
                parseHistoryFrom(HistoryViewModel.this, context, body);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                loadingOf(HistoryViewModel.this).setValue(false);
                errorOf(HistoryViewModel.this).setValue(new ApiError(context, 1001));
            }
        });
    }

    private void parseHistory(Context context, String body) {
        try {
            AppLog.logWarning("parseHistory", body);

            JSONObject jSONObject = new JSONObject(body);

            // Only the exact status "S" counts as success; a missing status field throws and ends
            // in error 1002.
            if (jSONObject.getString("status").equals("S")) {
                ArrayList<HistoryItem> items = new ArrayList<>();

                // A bad or missing item field stops the loop but keeps the items already parsed.
                // For example, if the second of three items has no coin, only the first is posted.
                try {
                    JSONArray array = jSONObject.getJSONArray("item_list");

                    for(int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        HistoryItem historyItem = new HistoryItem();
                        historyItem.setTitle(item.getString("app_nm"));
                        historyItem.setDate(item.getString("suc_date"));
                        historyItem.setCoin(item.getString("coin"));

                        items.add(historyItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Posted even when empty, so the fragment can show its empty state.
                historyList.setValue(items);
            } else {
                String msg = jSONObject.getString("msg");
                errorEvent.setValue(new ApiError(1008, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();

            errorEvent.setValue(new ApiError(context, 1002));
        }
    }

    private static androidx.lifecycle.MutableLiveData<Boolean> loadingOf(HistoryViewModel viewModel) {
        return viewModel.loadingState;
    }

    private static androidx.lifecycle.MutableLiveData<ApiError> errorOf(HistoryViewModel viewModel) {
        return viewModel.errorEvent;
    }

    private static void parseHistoryFrom(HistoryViewModel viewModel, Context context, String body) {
        viewModel.parseHistory(context, body);
    }
}
