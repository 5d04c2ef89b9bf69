/*
 * Reads point and unit from the response object into a GaltaVioPointInfo; if either key is
 * missing, it throws.
 */
package galtavio.response

import kr.veltefen.naswallkit.define.GaltaVioPointInfo
import org.json.JSONObject

/** The user point request: its data is {point, unit}. */
object PointInfoParserV2 : AdDescriptionRepository() {
    override fun parseData(data: Any?): Any? = (data as JSONObject).let { GaltaVioPointInfo(it.getInt("point"), it.getString("unit")) }
}
