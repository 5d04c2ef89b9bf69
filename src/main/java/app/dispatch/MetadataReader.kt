package app.dispatch

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

/**
 * Holds either the app's manifest metadata or the [HomeFragment] whose event list it serves.
 */
class MetadataReader {

    /**
     * A Bundle from the context constructor, a HomeFragment from the other; only the Bundle
     * form supports isAutoInitEnabled.
     */
    val metadata: Any

    constructor(context: Context) {
        val appInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA,
        )
        // Falls back to an empty bundle when the manifest has no metadata.
        metadata = appInfo.metaData ?: Bundle.EMPTY
    }

    constructor(fragment: HomeFragment) {
        metadata = fragment
    }

    /**
     * Returns null when the key is absent, so "unset" differs from false; throws if built from a
     * fragment.
     */
    fun isAutoInitEnabled(): Boolean? {
        val bundle = metadata as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }
}
