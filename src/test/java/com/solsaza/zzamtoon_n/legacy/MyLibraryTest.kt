/*
 * Hosts MyLibraryFragment in a bare AppCompatActivity and checks it against the shared
 * LegacyServer. A signed-in user's library lists book 101, and a tap starts EpisodeWebtoonActivity
 * with that index. A removed mypage/mybook route leads to the network-error dialog. A cleared
 * secret shows the login prompt, whose button starts the login screen. open() is the common setup;
 * the library answer arrives asynchronously, so the tests poll with LegacyServer.await before
 * reading views.
 */
package com.solsaza.zzamtoon_n.legacy

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solsaza.zzamtoon_n.AppController
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.mylib.MyLibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.Server

/** The main screen's my-library tab (the legacy MyLibraryFragment): the signed-in user's books, a book opens its
 *  episode list; the login gate. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class MyLibraryTest {
    private fun open(): AppCompatActivity {
        // setup takes the activity through create, start and resume, so the fragment added below
        // is resumed at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        // commitNow attaches the fragment synchronously, so its views exist when open returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyLibraryFragment.newInstance()).commitNow()
        return activity
    }

    @Test
    fun listsTheUsersBooksFromTheServerAndOpensOne() {
        // The book is put in the user's library on the server before the fragment first asks for
        // it.
        LegacyServer.signIn("lib@test").library.add("101")
        val activity = open()
        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // The safe call keeps the check false while the RecyclerView is not yet found.
        LegacyServer.await { list()?.childCount == 1 }
        assertEquals("달빛 검객", list().getChildAt(0).findViewById<TextView>(R.id.txt_title).text.toString())
        list().getChildAt(0).performClick()  // the webtoon tab's book opens its episode list
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EpisodeWebtoonActivity::class.java.name, next.component?.className)
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(101, next.getIntExtra("extra_toon_idx", -1))
    }

    @Test
    fun aLibraryAnsweredWithAnErrorStatusShowsTheNetworkError() {
        LegacyServer.signIn("liberr@test")
        @Suppress("UNCHECKED_CAST")
        val routes = Server::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(LegacyServer.server) as MutableMap<String, Server.Handler>
        // The !! fails the test at once if the route name differs.
        val library = routes.remove("mypage/mybook")!!  // the server answers HTTP 404
        try {
            open()
            LegacyServer.await { ShadowDialog.getLatestDialog() is AlertDialog }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
            assertEquals(AppController.getInstance().getString(R.string.pop_msg_err_network), message.text.toString())
        } finally {
            // Put back in finally because later tests of the run share this server.
            routes["mypage/mybook"] = library
        }
    }

    @Test
    fun signedOutShowsTheLoginButtonThatOpensLogin() {
        // Overwrites any secret an earlier signIn stored, so the fragment takes the signed-out
        // path.
        AppController.getInstance().setUserSecret("")
        val activity = open()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_no_user).visibility)
        // Uses LegacyServer.click so the debounce flag is reset before the tap.
        LegacyServer.click(activity.findViewById(R.id.btn_to_login))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(JoinAndLoginRenewActivity::class.java.name, next.component?.className)
        assertEquals("login", next.getStringExtra("extra_type"))
    }
}
