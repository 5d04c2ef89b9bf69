// Stands in for the GaltaVio (NasWall) SDK core's result steps GaltaVioSdk posts: each hands its outcome to the caller's callback.
package callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import core.NasWallConfig
import galtavio.GaltaVioSdk
import kr.veltefen.naswallkit.define.GaltaVioError
import model.JoinOption
import model.NasWallErrors

open class ErrorResult(private val callback: (GaltaVioError?) -> Unit, private val error: GaltaVioError?) : () -> Unit {
    override fun invoke() = callback(error)
}

class NotInitializedCallback(callback: (GaltaVioError?) -> Unit) : ErrorResult(callback, NasWallErrors.notInitialized)
class MissingUserIdCallback(callback: (GaltaVioError?) -> Unit) : ErrorResult(callback, NasWallErrors.missingUserId)
class MissingNasIdCallback(callback: (GaltaVioError?) -> Unit) : ErrorResult(callback, NasWallErrors.missingNasId)
class ReadyCallback(callback: (GaltaVioError?) -> Unit) : ErrorResult(callback, null)
class PreviewReadyCallback(callback: (GaltaVioError?) -> Unit) : ErrorResult(callback, null)
class AlreadyInitializingCallback(callback: (GaltaVioError?) -> Unit) : ErrorResult(callback, NasWallErrors.alreadyInitializing)
class EmptyAppKeyCallback(callback: (GaltaVioError?) -> Unit, kind: Int) : ErrorResult(callback, NasWallErrors.emptyAppKey)
class InvalidAppKeyCallback(callback: (GaltaVioError?) -> Unit, kind: Int) : ErrorResult(callback, NasWallErrors.invalidAppKey)

/** The end of InitTask: marks the SDK ready (or not) and reports on the main thread. */
class InitCompleteCallback(private val callback: (GaltaVioError?) -> Unit, private val context: Context) : (GaltaVioError?) -> Unit {
    override fun invoke(error: GaltaVioError?) {
        NasWallConfig.isInitializing = false
        NasWallConfig.isInitialized = error == null
        GaltaVioSdk.runOnMainThread { callback(error) }
    }
}

/** The join's answer: on success the landing URL the server answered opens; then the caller gets the error or null. */
class AdJoinCallback(private val callback: (GaltaVioError?) -> Unit, private val option: JoinOption, private val context: Context) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        val landing = galtavio.response.PopupRepository.result as String?
        if (error == null && !landing.isNullOrEmpty()) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(landing)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        callback(error as GaltaVioError?)
    }
}

/** Where a fire-and-forget report's answer goes. */
class EmptyResultHandler : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}

/** Once the SDK is ready, reports the installed ad [adKey] as completed. */
class InstallReportCallback(private val resultHandler: (Any?) -> Unit, private val adKey: String) : (GaltaVioError?) -> Unit {
    override fun invoke(error: GaltaVioError?) {
        if (error == null) galtavio.response.ConfigAdLoader.instance.loadAd(adKey, null, resultHandler)
    }
}
