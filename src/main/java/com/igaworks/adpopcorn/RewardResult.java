/*
 * Reads a JSON reply into a success flag, an amount and an item key; call parse before the
 * getters, which otherwise give false, 0 and null.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import org.json.JSONObject;

/** Parses the answer of a client reward completion (clientcompletereward). */
public class RewardResult {
	private final String body;
	private boolean given;
	private int amount;
	private String itemKey;

	public RewardResult(Context context, String body) {
		this.body = body;
	}

	public void parse() throws Exception {
		JSONObject json = new JSONObject(body);
		given = json.optBoolean("Result", false);
		JSONObject data = json.optJSONObject("Data");
		// Without a Data object the fields are read at the top level, e.g.
		// {"Result":true,"Quantity":5} gives amount 5 and item key "".
		if (data == null) data = json;
		amount = data.optInt("Quantity", 0);
		itemKey = data.optString("ItemKey", "");
	}

	public boolean isGiven() { return given; }
	public int getAmount() { return amount; }
	public String getItemKey() { return itemKey; }
}
