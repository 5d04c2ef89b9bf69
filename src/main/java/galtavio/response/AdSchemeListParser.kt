/*
 * Maps each object of the JSON array, in order, to an ApiInstallCheckInfo; schemes casts the
 * stored result back to that list.
 */
package galtavio.response

import app.wall.data.ApiInstallCheckInfo
import org.json.JSONArray

/** The install-check list request: its data is a JSON array of {adKey, packageId, urlScheme}. */
object AdSchemeListParser : AdDescriptionRepository() {
    @Suppress("UNCHECKED_CAST")
    val schemes: List<ApiInstallCheckInfo>? get() = result as List<ApiInstallCheckInfo>?

    override fun parseData(data: Any?): Any? {
        val array = data as JSONArray
        // getString throws on a missing key, so one incomplete entry fails the whole parse.
        return (0 until array.length()).map { array.getJSONObject(it) }
            .map { ApiInstallCheckInfo(it.getString("adKey"), it.getString("packageId"), it.getString("urlScheme")) }
    }
}
