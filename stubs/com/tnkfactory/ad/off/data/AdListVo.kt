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
    private var dayLimited = false

    fun setDayLimited(limited: Boolean) { dayLimited = limited }
}
