package galtavio.response

import kr.veltefen.naswallkit.define.GaltaVioAdCategory
import kr.veltefen.naswallkit.define.GaltaVioAdInfo
import kr.veltefen.naswallkit.define.GaltaVioAdInfoInternal
import org.json.JSONArray
import org.json.JSONObject

/** The ad list request: its data is a JSON array of ads. */
object AdItemListParser : AdDescriptionRepository() {
    val instance: AdItemListParser get() = this

    override fun parseData(data: Any?): Any? = parse(data as JSONArray)

    fun parse(array: JSONArray): List<GaltaVioAdInfo> = (0 until array.length()).map { i ->
        val o = array.getJSONObject(i)
        val n: JSONObject = o.optJSONObject("__internal") ?: JSONObject()
        GaltaVioAdInfo(o.getInt("id"), o.getString("title"), o.optString("missionText"), o.optString("iconUrl"),
            o.optString("adPrice"), o.optInt("rewardPrice"), o.optString("rewardUnit"),
            GaltaVioAdCategory.valueOf(o.optString("category", "APP")),
            GaltaVioAdInfoInternal(n.optString("ak"), n.optInt("atcid"), n.optInt("ajsid"), n.optInt("tctid"),
                n.optBoolean("ioclt"), n.optString("us"), n.optString("pid"), n.optString("mk")))
    }
}
