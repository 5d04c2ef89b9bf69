// Stand-in for the TNK SDK's RPC task (missing core): posts JSON to the stand-in ad server.
package com.tnkfactory.ad.rwd.api

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.framework.vo.ValueObject
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class ServiceTask(private val baseUrl: String) {
    /** Blocking; call it off the main thread. The user name goes with every request. */
    fun post(path: String, params: JSONObject = JSONObject()): JSONObject {
        params.put("user_nm", TnkCore.userName)
        val con = URL(baseUrl.trimEnd('/') + path).openConnection() as HttpURLConnection
        con.requestMethod = "POST"
        con.doOutput = true
        con.setRequestProperty("Content-Type", "application/json; charset=utf-8")
        con.outputStream.use { it.write(params.toString().toByteArray()) }
        return con.inputStream.use { JSONObject(it.readBytes().toString(Charsets.UTF_8)) }
    }

    /** Points the CPS products give (pnt_amt). */
    fun getProductTotalPoint(sessionVO: ValueObject): ResultState<ValueObject> = try {
        val res = post("/tnk/product_total_point", JSONObject(sessionVO.json.toString()))
        if (res.getInt("ret_cd") == 0) ResultState.Success(ValueObject(res)) else ResultState.Error(TnkError(res.getInt("ret_cd"), res.optString("ret_msg")))
    } catch (e: Exception) {
        ResultState.Error(TnkError(500, e.message ?: "", e))
    }
}
