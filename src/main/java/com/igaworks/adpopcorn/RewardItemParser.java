/*
 * Wraps one pending-reward JSON response. It turns each RewardList entry into a ClientRewardItem
 * and exposes the top-level result fields. Every accessor falls back to a default when its key is
 * missing: "" for strings, false for Result and 0 for ResultCode.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import com.igaworks.adpopcorn.cores.model.APClientRewardItem;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** Parses the pending client rewards (clientpendingreward) into ClientRewardItems. */
public class RewardItemParser {
	/** Timestamp of the last signed reward request (TimestampedRequestBuilder). */
	public static String lastTimestamp;

	private final Context context;
	private final JSONObject json;

	public RewardItemParser(Context context, String response) throws org.json.JSONException {
		this.context = context;
		// Malformed JSON throws JSONException here, so no parser object exists for an unparsable
		// response.
		this.json = new JSONObject(response);
	}

	public List<APClientRewardItem> parseItems() {
		List<APClientRewardItem> items = new ArrayList<>();
		JSONArray list = json.optJSONArray("RewardList");
		// A missing RewardList gives an empty list. Missing entry fields become "", and a missing
		// Quantity becomes 0.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject o = list.optJSONObject(i);
			items.add(new ClientRewardItem(context, o.optString("CampaignKey"), o.optString("CampaignTitle"),
					o.optString("RewardItemName"), o.optString("RTID"), o.optString("CV"), o.optLong("Quantity")));
		}
		return items;
	}

	/**
	 * Re-serialized from the parsed object, so the key order and spacing can differ from the raw
	 * response.
	 */
	public String getBody() { return json.toString(); }
	public String getMessage() { return json.optString("ResultMsg", ""); }
	public boolean isSucceeded() { return json.optBoolean("Result", false); }
	public int getStatusCode() { return json.optInt("ResultCode", 0); }
	public String getTitle() { return json.optString("Title", ""); }
	public String getToken() { return json.optString("Token", ""); }
}
