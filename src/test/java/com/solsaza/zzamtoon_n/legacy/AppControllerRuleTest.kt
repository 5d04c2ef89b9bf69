/*
 * Checks AppController's foreground count across overlapping activity starts and stops, its rule
 * that login needs both a stored user index and a secret, and that the login request keeps the
 * password out of the URL.
 */
package com.solsaza.zzamtoon_n.legacy

import android.app.Activity
import com.solsaza.zzamtoon_n.AppController
import com.solsaza.zzamtoon_n.network.RetrofitBuilderSolsaza
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy application's foreground count and its login rule. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class AppControllerRuleTest {
    /**
     * A getter, so each use reads the application instance Robolectric created for the current
     * test.
     */
    private val app get() = AppController.getInstance()

    @Test
    fun foregroundCountSurvivesSwitchingActivitiesAndDropsToBackgroundWhenAllStop() {
        assertTrue(app.isAppInBackground)
        val a = Robolectric.buildActivity(Activity::class.java).create().start()
        assertTrue(app.isReturnedForeground)
        val b = Robolectric.buildActivity(Activity::class.java).create().start()
        a.stop()  // switching: the new one started before the old one stopped
        assertFalse(app.isAppInBackground)
        b.stop()
        assertTrue(app.isAppInBackground)
        // Once every activity has stopped, the returned-foreground flag is cleared as well.
        assertFalse(app.isReturnedForeground)
    }

    @Test
    fun loggedInOnlyWithUserIndexAndSecret() {
        assertFalse(app.isUserLogin)
        app.setUserIdx("7")
        assertFalse(app.isUserLogin)
        app.setUserSecret("s")
        assertTrue(app.isUserLogin)
        // The index is also persisted in shared preferences under user_idx.
        assertEquals("7", app.sharedPreference.getString("user_idx", ""))
    }

    @Test
    fun loginSendsThePasswordInTheBodyNotTheUrl() {
        LegacyServer.signIn("legacy@zzamtoon.test")
        val call = RetrofitBuilderSolsaza.getInstance(app).apiService.requestLogin("legacy@zzamtoon.test", "pw")
        // queryParameter returns null when user_pw is absent from the URL's query.
        assertNull(call.request().url.queryParameter("user_pw"))
        assertEquals("0", call.execute().body()!!.resultCode)
    }
}
