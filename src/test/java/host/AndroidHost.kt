/*
 * Completes the Robolectric application so that screens and their network calls behave as they
 * would on a device. startProviders calls device() first, so providers created right after it can
 * already read the ids. It then creates the providers, marks the active network as connected and
 * clears the cached view-model factory. waitFor and fetch are used afterwards: one drives the main
 * looper until a condition holds, the other reads a server page the way a WebView would.
 * playServices is called separately, only where the store package and advertising-id service are
 * needed.
 */
package host

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.provider.Settings
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The part of Android's start that Robolectric leaves out: the content providers of the (merged) manifest —
 * FirebaseInitProvider, androidx.startup's InitializationProvider, Facebook's — are created in initOrder; and a
 * connected device's network (Robolectric's default network lacks the INTERNET capability the screens check); and
 * a device's Android id; a fresh view-model factory for this test's application.
 * Tests of screens and the start command call it once the application exists.
 */
object AndroidHost {
    fun startProviders() {
        device()
        val app = RuntimeEnvironment.getApplication()
        // A package without providers yields null here, hence orEmpty. Sorting by descending
        // initOrder creates higher values first, as Android does. Each name must be a
        // ContentProvider subclass, or asSubclass throws.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority) }
        // Replaces the capabilities of whatever network is active with a cellular one that has
        // INTERNET, so a check of the active network's capabilities passes.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        // lifecycle keeps the first Application's view-model factory for the whole JVM; each test has its own app
        androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper (where the app's answers arrive) until the condition holds, for up to 5 s. */
    fun waitFor(message: String = "timed out", cond: () -> Boolean) {
        // Each of the 250 rounds runs the main looper's due tasks, tests the condition, then
        // sleeps 20 ms so background threads can finish. That gives about 250 × 20 ms = 5 s before
        // the AssertionError, which JUnit reports as a failure.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError(message)
    }

    /** What a WebView would fetch for the app's URL (Robolectric's fetches nothing): the page from the test's server,
     *  posted with the form's fields when given (a form without action posts to the page's own URL). */
    fun fetch(server: server.Server, url: String, form: String? = null): String {
        val c = java.net.URI(url.replace(Regex("^http://127\\.0\\.0\\.1:\\d+/"), server.url())).toASCIIString()
            .let { java.net.URL(it).openConnection() as java.net.HttpURLConnection }
        // With a form the connection becomes a POST and the fields are written as the raw body;
        // without one it stays a GET.
        if (form != null) c.apply { requestMethod = "POST"; doOutput = true }.outputStream.use { it.write(form.toByteArray()) }
        return c.inputStream.reader().readText()
    }

    /** A device's own Android id (the app builds its device id from it) and its IMEI (the legacy screens' device id,
     *  read with the READ_PHONE_STATE the manifest asks); Robolectric's are empty. */
    fun device() {
        // Fixed values, so every run builds the same device ids.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager::class.java)).setDeviceId("356938035643809")
    }

    /** A device's Play Store and its advertising-id service (the OHC SDK asks them for the ad id). */
    fun playServices() {
        val app = RuntimeEnvironment.getApplication()
        // Installing the store package lets package lookups for it succeed; binding the
        // advertising-id intent then reaches the Binder below.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val adId = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(adId, ComponentName("com.google.android.gms", "AdId"), object : Binder() {
            // Every transaction is answered as handled with no exception: code 1 gets the id
            // string, and any other code gets the int 0.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) =
                true.also { reply!!.writeNoException(); if (code == 1) reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d") else reply.writeInt(0) }
        })
    }
}
