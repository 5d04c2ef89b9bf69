// Stands in for the GaltaVio (NasWall) SDK core's join API: the join request goes through the popup (join) repository.
package api

import android.app.Activity
import galtavio.response.AdRequestLoader
import galtavio.response.PopupLaunchCallback
import galtavio.response.PopupRepository
import app.wall.data.FetchResult
import kr.veltefen.naswallkit.define.GaltaVioError

object ApiProvider {
    @JvmStatic val joinApi: PopupRepository get() = PopupRepository
}

/** Loads the config, then requests the join of [adKey]. */
class JoinTask(private val callback: (Any?) -> Unit, private val activity: Activity, private val adKey: String) : () -> Unit {
    override fun invoke() = AdRequestLoader.load { e ->
        val config = AdRequestLoader.config
        when {
            e != null -> PopupRepository.fail(callback, e as GaltaVioError)
            config == null -> PopupRepository.fail(callback, FetchResult.initDataMissing)
            else -> PopupLaunchCallback(config, adKey, activity, callback)(true)
        }
    }
}

class TaskQueue {
    fun enqueue(task: () -> Unit) = task()

    companion object {
        @JvmStatic val shared = TaskQueue()
    }
}
