// Stands in for the GaltaVio (NasWall) SDK core's init task: reads the ad id off the main thread, then reports.
package core

import android.content.Context
import android.util.Base64
import galtavio.GaltaVioSdk
import kr.veltefen.naswallkit.define.GaltaVioError

class InitTask(private val context: Context, private val onComplete: (GaltaVioError?) -> Unit) : () -> Unit {
    override fun invoke() {
        NasWallConfig.isInitializing = true
        val id = try { GaltaVioSdk.getAdvertisingIdInfo(context).id ?: "" } catch (e: Exception) { "" }
        NasWallConfig.adId = id
        NasWallConfig.adIdMd5 = GaltaVioSdk.md5(id)
        NasWallConfig.adIdBase64 = Base64.encodeToString(id.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        NasWallConfig.appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        onComplete(null)
    }
}
