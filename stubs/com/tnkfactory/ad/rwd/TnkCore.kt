// Stand-in for the TNK SDK core (missing): holds the user, the repository and the server task.
package com.tnkfactory.ad.rwd

import android.content.Context
import com.tnkfactory.ad.off.TnkOffRepository
import com.tnkfactory.ad.rwd.api.ServiceTask

object TnkCore {
    var userName: String = ""
    @JvmField
    var serviceTask = ServiceTask("")
    private val offRepository = TnkOffRepository()

    /** The server address is a setting: system property tnk.server.url, else the string resource. */
    fun init(context: Context) {
        serviceTask = ServiceTask(System.getProperty("tnk.server.url") ?: context.getString(com.tnkfactory.ad.R.string.tnk_server_url))
    }

    @JvmStatic
    fun getOffRepository(): TnkOffRepository = offRepository
}
