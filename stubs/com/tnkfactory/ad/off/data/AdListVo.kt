// Stand-in for the TNK SDK ad model (missing core): the fields the ad server sends.
package com.tnkfactory.ad.off.data

import org.json.JSONObject

class AdListVo(json: JSONObject) {
    var appId: Long = json.optLong("appId")
    var actionId: Int = json.optInt("actionId")
    var adType: Int = json.optInt("adType")
    var title: String = json.optString("title")
    var corp_desc: String = json.optString("corp_desc")
    var cmpn_desc: String = json.optString("cmpn_desc")
    var detailYn: String = json.optString("detailYn", "N")
    var pointAmount: Long = json.optLong("pointAmount")
    var pointUnit: String = json.optString("pointUnit", "P")
    var clickUrl: String = json.optString("clickUrl")
    var payYn: String = json.optString("payYn", "N")
    var prd_price: Long = json.optLong("prd_price")
    var app_pkg: String = json.optString("app_pkg")
    var iconUrl: String = json.optString("iconUrl")
    var org_pnt_amt: Long = json.optLong("org_pnt_amt")
    var multiYn: Boolean = json.optString("multiYn", "N") == "Y"
    var campaignType: Int = json.optInt("campaignType")
    /** The campaign's steps; an ad without any is one step: itself. */
    var campaignItems: List<AdActionInfoVo> = json.optJSONArray("campaignItems").let { items ->
        if (items == null || items.length() == 0) listOf(AdActionInfoVo(json))
        else (0 until items.length()).map { AdActionInfoVo(items.getJSONObject(it)) }
    }
    private var dayLimited = false
    /** Dropped from the list (hidden by the user). */
    var removed = false

    fun setDayLimited(limited: Boolean) { dayLimited = limited }
}
