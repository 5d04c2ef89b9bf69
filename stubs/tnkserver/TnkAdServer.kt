// Stand-in for the TNK ad server (not to be had): ad list, join and earned points, kept in memory.
package tnkserver

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress

class TnkAdServer(private val data: JSONObject = JSONObject(dataFile().readText())) {
    /** user name -> app ids the user joined */
    val joins = HashMap<String, MutableSet<Long>>()
    private var server: HttpServer? = null

    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/tnk/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val out = handle(ex.requestURI.path, if (body.isBlank()) JSONObject() else JSONObject(body)).toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(200, out.size.toLong())
            ex.responseBody.use { it.write(out) }
        }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() { server?.stop(0) }

    @Synchronized
    fun handle(path: String, req: JSONObject): JSONObject {
        val user = req.optString("user_nm")
        if (user.isEmpty()) return result(10, "user name is missing")
        val joined = joins.getOrPut(user) { HashSet() }
        val ads = data.getJSONArray("ad_list")
        return when (path) {
            "/tnk/ad_list" -> {
                val list = JSONArray()
                for (i in 0 until ads.length()) {
                    val ad = JSONObject(ads.getJSONObject(i).toString())
                    ad.put("payYn", if (ad.getLong("appId") in joined) "Y" else "N")
                    list.put(ad)
                }
                result(0, "").put("ad_list", list).put("curation", data.getJSONArray("curation"))
            }
            "/tnk/join" -> {
                val appId = req.optLong("app_id")
                val ad = (0 until ads.length()).map { ads.getJSONObject(it) }.firstOrNull { it.getLong("appId") == appId }
                when {
                    ad == null -> result(20, "no such ad")
                    appId in joined -> result(21, "already joined")
                    else -> {
                        joined.add(appId)
                        result(0, "").put("click_url", ad.optString("clickUrl")).put("pay_pnt", ad.optLong("pointAmount"))
                    }
                }
            }
            "/tnk/earn_point" -> {
                val sum = (0 until ads.length()).map { ads.getJSONObject(it) }
                    .filter { it.getLong("appId") in joined }.sumOf { it.optLong("pointAmount") }
                result(0, "").put("pnt_amt", sum)
            }
            else -> result(404, "unknown path $path")
        }
    }

    private fun result(code: Int, msg: String) = JSONObject().put("ret_cd", code).put("ret_msg", msg)

    companion object {
        /** The data file ships beside this source; it is found from the working directory upwards. */
        fun dataFile(): File {
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/tnkserver/tnk_ads.json")
                if (f.isFile) return f
                dir = dir.parentFile
            }
            throw IllegalStateException("stubs/tnkserver/tnk_ads.json not found")
        }
    }
}
