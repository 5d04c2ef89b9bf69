// Stand-in for the TNK SDK ad action model (missing core): one step of a campaign, as the ad server sends it.
package com.tnkfactory.ad.off.data

import org.json.JSONObject

class AdActionInfoVo(json: JSONObject) {
    val actionId: Int = json.optInt("actionId")
    val payYn: Boolean = json.optString("payYn", "N") == "Y"
    val corp_desc: String = json.optString("corp_desc")
    val actionDesc: String = json.optString("actionDesc")
    val joinDesc: String = json.optString("joinDesc")
    val btn_lbl: String = json.optString("btn_lbl")
    val pointAmount: Long = json.optLong("pointAmount")
    val detailFeaturedImageUrl: String = json.optString("detailFeaturedImageUrl")
    val youtubeId: String = json.optString("youtubeId")
    val videoUrl: String = json.optString("videoUrl")
    val videoMute: Int = json.optInt("videoMute")
    val videoStart: Int = json.optInt("videoStart")
}
