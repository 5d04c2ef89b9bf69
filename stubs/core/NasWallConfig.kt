// Stands in for the GaltaVio (NasWall) SDK core's settings, missing from the sources: the values GaltaVioSdk.init sets and checkReady reads.
package core

import android.content.Context

object NasWallConfig {
    @JvmField var isInitialized = false
    @JvmField var isInitializing = false
    @JvmField var isPreview = false
    @JvmField var isDebuggable = false
    @JvmField var appContext: Context? = null
    @JvmField var sdkType = SdkType.Developer
    @JvmField var appKey = ""
    @JvmField var userId = ""
    @JvmField var nasId: String? = null
    @JvmField var optionEnabled = false
    @JvmField var adId = ""
    @JvmField var adIdMd5 = ""
    @JvmField var adIdBase64 = ""
    @JvmField var appVersion = ""
    @JvmField var appPackage = ""
    @JvmField var appName = ""
    @JvmField var screenWidth = 0
    @JvmField var screenHeight = 0
    @JvmField var isRooted = false
    @JvmField var hasDisplayCutout = false
}
