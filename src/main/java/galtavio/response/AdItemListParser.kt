/*
 * Parses each object of the JSON array into an AdItem, keeping array order; data that is not a
 * JSONArray fails the cast.
 */
package galtavio.response

import app.adsdk.AdItem
import org.json.JSONArray

/** The ad list request: its data is a JSON array of ads. */
object AdItemListParser : AdDescriptionRepository() {
    val instance: AdItemListParser get() = this

    override fun parseData(data: Any?): Any? = parse(data as JSONArray)

    fun parse(array: JSONArray): List<AdItem> = (0 until array.length()).map { AdItem.parse(array.getJSONObject(it)) }
}
