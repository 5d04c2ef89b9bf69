/*
 * Turns the response's JSON array into GaltaVioItemInfo objects, keeping array order.
 */
package galtavio.response

import kr.veltefen.naswallkit.define.GaltaVioItemInfo
import org.json.JSONArray

/** The item list request: its data is a JSON array of items (id, name, price, unit). */
object ItemInfoListParser : AdDescriptionRepository() {
    val repository: ItemInfoListParser get() = this

    override fun parseData(data: Any?): Any? {
        val array = data as JSONArray
        // getInt and getString throw on a missing or mistyped field, failing the whole list;
        // getInt also accepts numeric strings.
        return (0 until array.length()).map { array.getJSONObject(it) }
            .map { GaltaVioItemInfo(it.getInt("id"), it.getString("name"), it.getInt("price"), it.getString("unit")) }
    }
}
