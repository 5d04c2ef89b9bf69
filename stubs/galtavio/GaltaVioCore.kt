// Stands in for the GaltaVio SDK core (init against its server, tasks held until it is ready); src's GaltaVioSdk delegates to it.
package galtavio

import adid.SdkState
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.wall.data.ApiInitInfo
import app.wall.data.ApiInitPathInfo
import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError
import org.json.JSONObject
import java.net.URL

object GaltaVioCore {
    /** The server's init answer (paths, page functions, colours); null until init succeeded. */
    @JvmStatic var config: ApiInitInfo? = null
    /** The user the SDK was started for; every request carries it (ud). */
    @JvmStatic var userData = ""
    private var done = false
    private var error: GaltaVioError? = null
    private val waiting = mutableListOf<(GaltaVioError?) -> Unit>()

    /** The base URL: system property api_url (set by the stand-in server), else the app's api_url string. */
    @JvmStatic
    fun initialize(context: Context, appKey: String, userData: String, userId: String?, testMode: Boolean,
                   isPreview: Boolean, handler: ((GaltaVioError?) -> Unit)?) {
        SdkState.context = context.applicationContext
        SdkState.testMode = testMode
        SdkState.usePreviewData = isPreview
        done = false
        this.userData = userData
        if (appKey.isEmpty() || userData.isEmpty()) {
            finish(if (appKey.isEmpty()) FetchResult.appKeyMissing else FetchResult.userDataMissing, handler)
            return
        }
        val base = System.getProperty("api_url") ?: context.getString(kr.veltefen.naswallkit.R.string.api_url)
        val url = Uri.parse(base + "galtavio/init").buildUpon().appendQueryParameter("key", appKey)
            .appendQueryParameter("ud", userData).appendQueryParameter("uid", userId ?: "").build().toString()
        val main = Handler(Looper.getMainLooper())
        Thread {
            val e = try {
                val o = JSONObject(URL(url).readText())
                if (o.optInt("code") != 0) GaltaVioError(o.optInt("code"), o.optString("message")) else {
                    config = parse(o.getJSONObject("data")); null
                }
            } catch (ex: Exception) {
                FetchResult.initDataMissing
            }
            main.post { finish(e, handler) }
        }.start()
    }

    private fun parse(d: JSONObject): ApiInitInfo {
        val p = d.getJSONObject("path")
        return ApiInitInfo(d.getString("key"), d.getString("scheme"), d.getString("host"), d.getInt("port"),
            ApiInitPathInfo(p.getString("offerWall"), p.getString("offerWallCs"), p.getString("adList"),
                p.getString("adListMoney"), p.getString("adDescription"), p.getString("adJoin"), p.getString("adComplete"),
                p.getString("userPoint"), p.getString("itemList"), p.getString("purchaseItem"), p.getString("installCheckList")),
            d.getString("refreshFn"), d.getString("backFn"), d.getString("showKeyboardFn"), d.getString("hideKeyboardFn"),
            d.getString("titleBgColor"), d.getString("titleColor"), d.getString("bgColor"), d.getString("textColor"))
    }

    private fun finish(e: GaltaVioError?, handler: ((GaltaVioError?) -> Unit)?) {
        done = true
        error = e
        handler?.invoke(e)
        val tasks = waiting.toList()
        waiting.clear()
        tasks.forEach { it(e) }
    }

    /** Runs [task] once init has answered (with its error, if any); before any initialize call it fails at once. */
    @JvmStatic
    fun runWhenReady(task: (GaltaVioError?) -> Unit) {
        when {
            SdkState.context == null -> task(FetchResult.initializeNotCalled)
            done -> task(error)
            else -> waiting += task
        }
    }
}
