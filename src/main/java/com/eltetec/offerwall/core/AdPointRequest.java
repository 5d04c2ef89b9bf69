/*
 * Fetches the publisher's per-category ad points and hands them to an EltetecAdPointImpl listener,
 * replaying a cached answer until OfferwallPrefs reports it expired. load either asks
 * AdPointRequester for a network call, whose result goes to handlePoint, or replays the stored
 * JSON through the same parser with notifyPoint as the callback. parseResponse parses a
 * caller-supplied string the same way and also routes its outcome through notifyPoint.
 */
package com.eltetec.offerwall.core;

import android.content.Context;
import android.text.TextUtils;

import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPointRequest {

    private final Context context;
    private final String appKey;
    /**
     * May be null; each delivery checks it first, and when it is null results are dropped.
     */
    private final EltetecAdPointImpl pointImpl;

    /**
     * On the cached path, notifyPoint starts a network request for a null copy and passes a
     * non-null one on without stamping the save time again.
     */
    public void load() {
        if (OfferwallPrefs.getInstance().isAdPointExpired(this.context)) {
            requestPoints();
        } else {
            // the stored answer is read the way a fresh one is
            new AdPointRequester(context, this::notifyPoint).parsePoints(context, OfferwallPrefs.getInstance().getAdPointData(this.context));
        }
    }

    /**
     * Results go to handlePoint, which stamps the save time only for a non-null result with a
     * listener present; a failed request reports null there, so the listener hears nothing.
     */
    public void requestPoints() {
        AdPointRequester requester = new AdPointRequester(context, this::handlePoint);
        requester.requestPoints(context, appKey);
    }

    private void notifyPoint(EltetecAdPointInfo info) {
        if (info == null) {
            // Null means the cached or given answer could not be used, so a network request
            // replaces it; this does not loop, because the network path ends in handlePoint, not
            // here.
            requestPoints();
            return;
        }

        if (this.pointImpl != null) {
            this.pointImpl.onReceivePoint(info);
        }
    }

    private void handlePoint(EltetecAdPointInfo info) {
        if (info != null && this.pointImpl != null) {
            OfferwallPrefs.getInstance().saveAdPointTime(this.context);
            this.pointImpl.onReceivePoint(info);
        }
    }

    public void parseResponse(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject object = new JSONObject(response);
                int status = object.getInt("status");

                if (status == 0) {
                    JSONArray jsonArray = object.getJSONArray("adpoint");
                    EltetecAdPointInfo info = new EltetecAdPointInfo();
                    // Each entry sets one category, e.g. {category_main: 2, point: 50} sets the
                    // CPA point to 50. Any code outside 1 to 4 sets the game point, and a later
                    // entry of the same category overwrites an earlier one.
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

                    notifyPoint(info);
                } else {
                    notifyPoint(null);
                }
            } catch (JSONException e) {
                e.printStackTrace();

                notifyPoint(null);
            }
        } else {
            notifyPoint(null);
        }
    }

    public AdPointRequest(Context context, String appKey, EltetecAdPointImpl impl) {
        this.context = context;
        this.appKey = appKey;
        this.pointImpl = impl;
    }
}
