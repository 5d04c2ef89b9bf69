package host

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The part of Android's start that Robolectric leaves out: the content providers of the (merged) manifest —
 * FirebaseInitProvider, androidx.startup's InitializationProvider, Facebook's — are created in initOrder.
 * Tests of screens and the start command call it once the application exists.
 */
object AndroidHost {
    fun startProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
    }
}
