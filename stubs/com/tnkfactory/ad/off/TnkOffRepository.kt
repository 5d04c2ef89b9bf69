// Stand-in for the TNK SDK ad repository (missing core): the ad list and curations from the stand-in ad server.
package com.tnkfactory.ad.off

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.data.MultiCampaignJoinListItem
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.view.AdListCuration

class TnkOffRepository {
    private var adList: List<AdListVo> = emptyList()
    private var curation: List<AdListCuration> = emptyList()
    private val dataChanged = MutableLiveData<Boolean>()
    /** Points the whole list gives, products included, and when that was summed. */
    var earnPoint: Long = 0
    var earnPointCPS: Int = 0
    var earnPointCalcTime: Long = 0

    fun getAdList(): List<AdListVo> = adList
    fun getCuriation(): List<AdListCuration> = curation
    fun getDataChanged(): LiveData<Boolean> = dataChanged

    /** The user's join history: the list to onSuccess, a failure to onError. */
    fun getMultiCampaignJoinListItem() = JoinListTask()

    class JoinListTask {
        private var onSuccess: (ArrayList<MultiCampaignJoinListItem>) -> Unit = {}
        private var onError: (TnkError) -> Unit = {}
        fun setOnSuccess(block: (ArrayList<MultiCampaignJoinListItem>) -> Unit) = apply { onSuccess = block }
        fun setOnError(block: (TnkError) -> Unit) = apply { onError = block }

        /** Blocking; call it off the main thread. */
        fun execute() {
            val res = try { TnkCore.serviceTask.post("/tnk/join_list") } catch (e: Exception) { return onError(TnkError(500, e.message ?: "", e)) }
            if (res.getInt("ret_cd") != 0) return onError(TnkError(res.getInt("ret_cd"), res.optString("ret_msg")))
            val list = res.getJSONArray("join_list")
            onSuccess(ArrayList((0 until list.length()).map { MultiCampaignJoinListItem(list.getJSONObject(it)) }))
        }
    }

    /** Blocking; throws when the server answers an error. */
    fun load() {
        val res = TnkCore.serviceTask.post("/tnk/ad_list")
        if (res.getInt("ret_cd") != 0) throw IllegalStateException(res.optString("ret_msg"))
        val list = res.getJSONArray("ad_list")
        adList = (0 until list.length()).map { AdListVo(list.getJSONObject(it)) }
        val cur = res.optJSONArray("curation")
        curation = (0 until (cur?.length() ?: 0)).map { i ->
            val c = cur!!.getJSONObject(i)
            val ids = c.getJSONArray("app_id_list")
            AdListCuration(c.getInt("crt_type"), (0 until ids.length()).map { ids.getLong(it) }, c.optString("crt_title"))
        }
        dataChanged.postValue(true)
    }
}
