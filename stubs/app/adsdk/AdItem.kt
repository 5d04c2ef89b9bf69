// Stands in for the GaltaVio SDK's ad row as the list request delivers it, before the install filter turns it into a GaltaVioAdInfo; missing from the sources.
package app.adsdk

import kr.veltefen.naswallkit.define.GaltaVioAdCategory
import org.json.JSONArray
import org.json.JSONObject

class AdItem(
    val id: Int, val title: String, val text: String, val imageUrl: String, val appName: String,
    val appIconUrl: Int, val appId: String, val ratioTargetAction: GaltaVioAdCategory,
    val gifUrl: String, val category: AdCategory, val action: CampaignAction, val osType: OsType,
    val rewardPerAction: Boolean, val requiredStay: String, val packageName: String, val requiredActionNum: String,
    val packageIds: List<String>, val excludeIds: List<String>,
) {
    val type: CampaignType get() = ratioTargetAction

    companion object {
        /** One row of the list answer: {id, title, missionText, iconUrl, adPrice, rewardPrice, rewardUnit, category, packageIds, excludeIds, __internal}. */
        @JvmStatic
        fun parse(o: JSONObject): AdItem {
            val n = o.optJSONObject("__internal") ?: JSONObject()
            return AdItem(o.getInt("id"), o.getString("title"), o.optString("missionText"), o.optString("iconUrl"),
                o.optString("adPrice"), o.optInt("rewardPrice"), o.optString("rewardUnit"),
                GaltaVioAdCategory.valueOf(o.optString("category", "APP")), n.optString("ak"), AdCategory(n.optInt("atcid")),
                CampaignAction(n.optInt("ajsid")), OsType(n.optInt("tctid")), n.optBoolean("ioclt"), n.optString("us"),
                n.optString("pid"), n.optString("mk"), strings(o.optJSONArray("packageIds")), strings(o.optJSONArray("excludeIds")))
        }

        private fun strings(a: JSONArray?): List<String> = (0 until (a?.length() ?: 0)).map { a!!.getString(it) }
    }
}

class AdCategory(val id: Int)

/** How an ad is joined (ajsid); JOIN is joining by installing the app. */
data class CampaignAction(val code: Int) {
    companion object {
        @JvmField val JOIN = CampaignAction(0)
    }
}

data class OsType(val code: Int)

typealias CampaignType = GaltaVioAdCategory
