/*
 * Sends named analytics events, each with an optional Bundle, to Firebase Analytics, and offers a
 * helper that clears files out of a directory tree. The Context constructor gets the
 * FirebaseAnalytics instance and turns on Crashlytics collection. The other two constructors fill
 * the same untyped fields with a function and a ConcurrentHashMap, or with the current thread.
 * logEvent forwards to logAnalyticsEvent, which casts the stored field back to FirebaseAnalytics.
 */
package app.di

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class AnalyticsTracker {
    val state: Any
    val analytics: Any

    constructor(context: Context) {
        val state = context
        val analytics = FirebaseAnalytics.getInstance(context)
        this.state = state
        this.analytics = analytics

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    constructor(compute: (Any?) -> Any?) {
        this.state = compute
        this.analytics = ConcurrentHashMap<Any, Any>()
    }

    constructor(state: Any) {
        this.state = state
        this.analytics = Thread.currentThread()
    }

    /**
     * This needs an instance made by the Context constructor; with either other constructor the
     * cast throws ClassCastException. A null bundle logs the event with no parameters, and the
     * AppLogger.info call discards its message.
     */
    fun logAnalyticsEvent(bundle: Bundle?, eventName: String) {
        val msg =
            "## setAnalyticsEvent :: eventName :: $eventName | bundle :: $bundle :: BuildConfig.DEBUG :: false"
        AppLogger.info(msg)

        (this.analytics as FirebaseAnalytics).logEvent(eventName, bundle)
    }

    fun logEvent(bundle: Bundle?, eventName: String) = logAnalyticsEvent(bundle, eventName)

    companion object {
        @JvmStatic
        fun deleteRecursively(file: File?) {
            if (file != null && file.isDirectory) {
                val files = file.listFiles() ?: return
                AppLogger.info("deleteDir :: isDirectory length :: ${files.size}")
                for (i in files.indices) {
                    if (files[i].isDirectory)
                        deleteRecursively(files[i])
                    else
                        files[i].delete()
                }
            }
        }
    }
}
