// Stand-in for the TNK SDK join history entry (missing core).
package com.tnkfactory.ad.rwd.data

import org.json.JSONObject

class MultiCampaignJoinListItem(json: JSONObject) {
    val appId: Long = json.optLong("appId")
    val title: String = json.optString("title")
    val pointAmount: Long = json.optLong("pointAmount")
}
