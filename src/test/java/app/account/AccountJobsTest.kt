/*
 * Robolectric tests that drive the real login, join, main and event screens against a local test
 * server and check both the UI and the server's user table. The idle helper gives background work
 * time by draining the main looper again and again with short sleeps. Screens started for a result
 * are built by hand from the captured intent, and their result is handed back to the screen that
 * started them. Web pages are fetched straight from the server, and the test makes the bridge
 * calls a page would make.
 */
package app.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import app.di.AppPreferences
import app.webview.WebViewBridge
import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity
import app.binding.JoinAndLoginRenewBinding
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.main.MainRenewActivity
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import com.solsaza.zzamtoon_n.view.setting.EventActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** The account jobs as a user runs them: join, the drawer's user, log out and in again; the forms' own checks; SNS cancels. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, which stop()
     * shuts down afterwards.
     */
    private val server = Server.start(0)
    /**
     * startProviders runs while the instance initializes, before any test body.
     */
    private val app = RuntimeEnvironment.getApplication().also { host.AndroidHost.startProviders() }

    @After fun stop() = server.stop()

    /**
     * Runs up to 200 rounds, each draining the main looper and then sleeping 10 ms. Rounds after
     * until() turns true do nothing. With the default condition all 200 rounds run, which takes at
     * least about 2 seconds.
     */
    private fun idle(until: () -> Boolean = { false }) =
        repeat(200) { if (!until()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    /**
     * setup() takes the activity through create, start and resume before the idle.
     */
    private fun open(intent: Intent) = Robolectric.buildActivity(JoinAndLoginRenewActivity::class.java, intent).setup().get().also { idle() }
    /**
     * single() throws unless exactly one EmailLoginFragment is attached, and !! throws if its
     * binding is null.
     */
    private fun JoinAndLoginRenewActivity.login() = supportFragmentManager.fragments.filterIsInstance<EmailLoginFragment>().single().binding!!
    private fun JoinAndLoginRenewActivity.join() = supportFragmentManager.fragments.filterIsInstance<SignUpFragment>().single()

    @Test fun joinShowsTheUserInTheDrawerThenLogoutAndLoginAgain() {
        val main = Robolectric.buildActivity(MainRenewActivity::class.java).setup().get()
        val drawer = main.binding.navigationDrawer.binding
        // The header tap starts the login screen for a result. The test builds that screen from
        // the captured intent, lets fill act on it, and waits until it finishes. It then hands the
        // screen's result code and intent back to main, which is how the drawer learns of the new
        // session.
        fun fromDrawer(fill: (JoinAndLoginRenewActivity) -> Unit) {
            drawer.headerText.performClick()  // the drawer's login entry
            val started = shadowOf(main).nextStartedActivityForResult
            val screen = open(started.intent)
            fill(screen)
            idle { screen.isFinishing }
            shadowOf(main).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
            idle()
        }
        fromDrawer {
            it.binding.titleText.performClick()  // "join with e-mail"
            idle()
            val form = it.join().binding!!
            form.emailInput.setText("newbie@zzamtoon.test")
            form.passwordInput.setText("abc123")
            form.agreeAllCheck.isChecked = true
            form.emailLoginButton.performClick()
        }
        // The server stored the new account with the password exactly as typed.
        assertEquals("abc123", server.users["newbie@zzamtoon.test"]?.pw)
        assertEquals(View.VISIBLE, drawer.userInfoLayout.visibility)
        assertEquals("newbie@zzamtoon.test", drawer.loginText.text.toString())

        drawer.logoutLayout.performClick()
        // Checked without idling, so logout takes effect within the click itself.
        assertEquals(false, main.getSession().isLoggedIn)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(drawer.loginLayout.visibility, drawer.userInfoLayout.visibility))

        fromDrawer {
            val form = it.login()
            form.emailEdit.setText("newbie@zzamtoon.test")
            form.passwordEdit.setText("abc123")
            form.button.performClick()
        }
        assertEquals(true, main.getSession().isLoggedIn)
        assertEquals(View.VISIBLE, drawer.userInfoLayout.visibility)
    }

    @Test fun formChecksStopBeforeTheServerAndATakenEmailShowsTheSameIdDialog() {
        // extra_type "login" opens the screen with the e-mail login fragment attached, as login()
        // requires.
        val screen = open(Intent(app, JoinAndLoginRenewActivity::class.java).putExtra("extra_type", "login"))
        val login = screen.login()
        fun loginError(email: String, pw: String): String {
            login.emailEdit.setText(email); login.passwordEdit.setText(pw); login.button.performClick()
            return login.errorText.text.toString()
        }
        // An empty address fails with the first message; there is no idle here, so no server call
        // is awaited.
        assertEquals(app.getString(R.string.password_reset_mail_vaild_email), loginError("", "1234"))
        // A padded address with a padded password gives the password message instead.
        assertEquals(app.getString(R.string.password_reset_password_vaild_email), loginError(" reader@zzamtoon.test ", " 123\t"))

        screen.binding.titleText.performClick()
        idle()
        val join = screen.join()
        val form = join.binding!!
        fun joinTap(email: String, pw: String): String {
            form.emailInput.setText(email); form.passwordInput.setText(pw); form.emailLoginButton.performClick(); idle()
            return form.errorText.text.toString()
        }
        // The join form has its own messages for an empty address and for a padded password.
        assertEquals(app.getString(R.string.guide_text_6), joinTap("", "abc123"))
        assertEquals(app.getString(R.string.guide_text_6_1), joinTap("reader@zzamtoon.test", " abc12 "))
        assertEquals("", joinTap("reader@zzamtoon.test", "abc123"))  // the terms are not agreed: a dialog says which
        // The terms dialog is found by its COMMON_DIALOG tag in the join fragment's child manager.
        assertEquals(app.getString(R.string.agree_2), join.childFragmentManager.findFragmentByTag("COMMON_DIALOG")?.arguments?.getString("extra_title"))

        // "all" ticks the four boxes; clearing one box clears "all" and leaves the others
        form.agreeAllCheck.isChecked = true
        form.agreeEventCheck.isChecked = false
        assertEquals(listOf(false, true, true, true), listOf(form.agreeAllCheck, form.agreeMarketingCheck, form.agreePrivacyCheck, form.agreeTermsCheck).map { it.isChecked })

        // The event box is still cleared, yet the request reaches the server, as the same-id
        // dialog shows.
        joinTap("reader@zzamtoon.test", "abc123")
        idle { screen.supportFragmentManager.findFragmentByTag("SAME_ID_DIALOG") != null }
        assertEquals("reader@zzamtoon.test", screen.supportFragmentManager.findFragmentByTag("SAME_ID_DIALOG")?.arguments?.getString("extra_email"))
        assertEquals("1234", server.users["reader@zzamtoon.test"]?.pw)  // the taken account stays as it was
    }

    @Test fun eachSnsButtonEndsInItsCancelledPath() {
        val screen = open(Intent(app, JoinAndLoginRenewActivity::class.java).putExtra("extra_type", "login"))
        val b = screen.binding as JoinAndLoginRenewBinding
        val signInScreens = ArrayList<Int>()
        // Every button is tried in turn on the same screen; a button that starts no screen for a
        // result records nothing.
        for (button in listOf(b.kakaoButton, b.naverButton, b.facebookButton, b.googleButton)) {
            button.performClick()
            idle()
            // Facebook's and Google's own sign-in screens: the user backs out of them
            shadowOf(screen).nextStartedActivityForResult?.let {
                signInScreens += it.requestCode
                shadowOf(screen).receiveResult(it.intent, Activity.RESULT_CANCELED, null)
                idle()
            }
        }
        // Exactly two of the four buttons started a screen for a result, and their request codes
        // appear in click order.
        assertEquals(listOf(64206, 1000), signInScreens)
        // After the cancels, the Facebook OAuth result holds code "10", no same-id or login result
        // exists, and the screen stays open.
        assertEquals("10", screen.viewModel.facebookOAuthLiveData.value?.resultCode)
        assertNull(screen.viewModel.sameIdResultLiveData.value)
        assertNull(screen.viewModel.loginResultLiveData.value)
        assertEquals(false, screen.isFinishing)
    }

    @Test fun theEventPageAsksForAdultCertificationAndItsPageCertifiesTheUser() {
        val user = server.users["reader@zzamtoon.test"]!!
        val prefs = AppPreferences(app)
        prefs.userIdx = user.idx
        // Storing the user index and a secret issued by the server signs the app in before the
        // event screen is built; commit writes synchronously.
        prefs.preferences.edit().putString("secret", server.signIn(user)).commit()
        // the drawer's event screen: its page asks a user not yet certified to certify, and the bridge call opens certification
        val event = Robolectric.buildActivity(EventActivity::class.java).setup().get()
        val eventWeb = shadowOf(event.binding.webView)
        // The event screen loaded the auth page under default_help_url; on failure the message
        // argument shows the actual URL.
        assertTrue(eventWeb.lastLoadedUrl, eventWeb.lastLoadedUrl.startsWith(app.getString(R.string.default_help_url) + "event/auth?"))
        // The server's copy of that page contains the bridge call that the test then makes itself.
        assertTrue("JSBridge.notifyGoToCertify()" in host.AndroidHost.fetch(server, eventWeb.lastLoadedUrl))
        (eventWeb.getJavascriptInterface("JSBridge") as WebViewBridge).notifyGoToCertify()
        idle()
        val asked = shadowOf(event).nextStartedActivity
        assertEquals(AdultCertifyActivity::class.java.name, asked.component!!.className)
        // The certification screen is built from the very intent that the bridge call started.
        val certify = Robolectric.buildActivity(AdultCertifyActivity::class.java, asked).setup().get()
        val web = shadowOf(certify.findViewById<WebView>(R.id.webview))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.startsWith(app.getString(R.string.certify_adult_url) + "adult?"))
        // what the WebView would fetch (Robolectric's fetches nothing): the server certifies the user, the page calls the bridge
        val page = host.AndroidHost.fetch(server, web.lastLoadedUrl)
        assertEquals("Y", user.adult)
        assertTrue(page, "JSBridge.adultVerificated(true" in page)
        (web.getJavascriptInterface("JSBridge") as WebViewBridge).adultVerificated(true, "")
        idle()
        // The bridge call saves the certification to preferences, sets RESULT_OK and finishes the
        // screen.
        assertEquals("Y", prefs.getVerifyAdult())
        assertEquals(Activity.RESULT_OK, shadowOf(certify).resultCode)
        assertEquals(true, certify.isFinishing)
        // The event page now carries the completion message for the certified user.
        assertTrue("성인 인증을 마쳤습니다." in host.AndroidHost.fetch(server, eventWeb.lastLoadedUrl))
    }
}
