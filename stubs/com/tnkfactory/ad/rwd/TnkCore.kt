// Stand-in for the TNK SDK core (missing): holds the user, the repository and the server task.
package com.tnkfactory.ad.rwd

import android.content.Context
import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.off.TnkOffRepository
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.api.ServiceTask
import com.tnkfactory.framework.vo.ValueObject
import org.json.JSONObject

object TnkCore {
    var userName: String = ""
    @JvmField
    var serviceTask = ServiceTask("")
    @JvmField
    val offRepository = TnkOffRepository()

    /** The ad server is the stand-in server: system property api_url (set when it starts), else the api_url string. */
    lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
        serviceTask = ServiceTask(System.getProperty("api_url") ?: context.getString(com.tnkfactory.ad.R.string.api_url))
    }

    @JvmStatic
    fun getOffRepository(): TnkOffRepository = offRepository

    fun getSessionVO(context: Context): ValueObject = ValueObject(JSONObject().put("user_nm", userName).put("app_pkg", context.packageName))

    /** The ad list load: the list to onSuccess, a failure to onError. */
    fun load() = LoadTask()

    class LoadTask {
        private var onSuccess: (ArrayList<AdListVo>) -> Unit = {}
        private var onError: (TnkError) -> Unit = {}
        fun setOnSuccess(block: (ArrayList<AdListVo>) -> Unit) = apply { onSuccess = block }
        fun setOnError(block: (TnkError) -> Unit) = apply { onError = block }

        /** Blocking; call it off the main thread. */
        fun execute() {
            val list = try {
                offRepository.load()
                ArrayList(offRepository.getAdList())
            } catch (e: Exception) {
                onError(TnkError(500, e.message ?: "load failed", e))
                return
            }
            onSuccess(list)
        }
    }
}
