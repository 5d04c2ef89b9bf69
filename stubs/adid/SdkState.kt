// Stands in for the GaltaVio SDK's shared state (adid.SdkState), missing from the sources: the flags its callers read and set.
package adid

import android.content.Context

object SdkState {
    @JvmField var context: Context? = null
    @JvmField var initialized = false
    @JvmField var isDarkTheme = false
    @JvmField var debugFailMode = false
    @JvmField var adIdAvailable = false
    @JvmField var previewUnavailable = false
    @JvmField var testFailure = false
    @JvmField var testMode = false
    @JvmField var usePreviewData = false
}
