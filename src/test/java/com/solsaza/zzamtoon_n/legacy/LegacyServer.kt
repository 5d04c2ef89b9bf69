/*
 * Holds one Server shared by the legacy tests of a whole run, with the helpers they need around
 * it: signing a user in the way the app stores a session, tapping ButterKnife views, and running
 * the main looper while waiting for answers. The server starts lazily on first access to server.
 * That first access also rebuilds the legacy Retrofit client, so its kept base URL is this
 * server's.
 */
package com.solsaza.zzamtoon_n.legacy

import android.os.Looper
import android.view.View
import butterknife.internal.DebouncingOnClickListener
import com.solsaza.zzamtoon_n.AppController
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza
import org.robolectric.Shadows.shadowOf
import server.Server

/** One stand-in server for the legacy tests: the legacy Retrofit client keeps the first base URL it is built with,
 *  so it is built again for this server (another test of the run may have built it first). */
object LegacyServer {
    /**
     * The also block runs once, right after the server starts and before any test uses it.
     */
    val server: Server by lazy { Server.start(0).also { RetrofitBuilderSolsaza(AppController.getInstance()) } }

    /** Signs a new user in on the server and stores the session as the app does after login. */
    fun signIn(id: String): Server.User {
        // The server lives for the whole run, so each test passes its own id to get its own user.
        val user = server.addUser(id, "pw", 10)
        val app = AppController.getInstance()
        app.setUserIdx(user.idx)
        app.setUserSecret(server.signIn(user))
        // commit, not apply, so the device id is written before the test goes on.
        app.sharedPreference.edit().putString("device_id", "test-device").commit()
        return user
    }

    /** Taps a ButterKnife-bound view. Its debouncer re-enables taps from a post on the tapped view, which never runs
     *  when that view left the window (a closed dialog), so a tap in an earlier test would block this one. */
    fun click(view: View) {
        // The field is static, which is why setBoolean works with a null receiver; it is reset
        // before every tap.
        DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        view.performClick()
    }

    /** Runs the main looper until the condition holds (answers of the server come back on it). */
    fun await(condition: () -> Boolean) {
        for (i in 0 until 100) {
            // Idles before each check so answers posted to the main looper run first; after 100
            // rounds it returns without failing.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }
}
