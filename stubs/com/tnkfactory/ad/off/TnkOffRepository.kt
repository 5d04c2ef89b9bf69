// Stand-in for the TNK SDK ad repository (missing core): the ad list, curations and points from the stand-in ad server.
package com.tnkfactory.ad.off

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.view.AdListCuration
import org.json.JSONObject

class TnkOffRepository {
    private var adList: List<AdListVo> = emptyList()
    private var curation: List<AdListCuration> = emptyList()
    private val dataChanged = MutableLiveData<Boolean>()
    var earnPoint: Long = 0
        private set

    fun getAdList(): List<AdListVo> = adList
    fun getCuriation(): List<AdListCuration> = curation
    fun getDataChanged(): LiveData<Boolean> = dataChanged

    /** Blocking; throws when the server answers an error. */
    fun load() {
        val res = checked(TnkCore.serviceTask.post("/tnk/ad_list"))
        val list = res.getJSONArray("ad_list")
        adList = (0 until list.length()).map { AdListVo(list.getJSONObject(it)) }
        val cur = res.optJSONArray("curation")
        curation = (0 until (cur?.length() ?: 0)).map { i ->
            val c = cur!!.getJSONObject(i)
            val ids = c.getJSONArray("app_id_list")
            AdListCuration(c.getInt("crt_type"), (0 until ids.length()).map { ids.getLong(it) })
        }
        earnPoint = checked(TnkCore.serviceTask.post("/tnk/earn_point")).getLong("pnt_amt")
        dataChanged.postValue(true)
    }

    private fun checked(res: JSONObject): JSONObject {
        if (res.getInt("ret_cd") != 0) throw IllegalStateException(res.optString("ret_msg"))
        return res
    }
}
