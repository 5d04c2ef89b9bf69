/*
 * Singleton repository whose parseData turns the response's data object into a DescriptionResult.
 */
package galtavio.response

import org.json.JSONException
import org.json.JSONObject
import app.wall.data.DescriptionResult

public class AdDescriptionHolder : AdDescriptionRepository() {

    companion object {
        val instance = AdDescriptionHolder()
    }

    @Throws(JSONException::class)
    override fun parseData(o: Any?): Any? {
        // A non-JSONObject or a missing key throws, and JsonResponseCallback reports that as a
        // failure.
        return DescriptionResult(((o as JSONObject).getString("description")))
    }
}
