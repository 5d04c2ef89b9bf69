/*
 * Checks SnsLoginHandler with UserApiClient.instance.result and NaverIdLoginSDK.profile set by the
 * test to decide each login's outcome; null means a cancelled login. The listener records each
 * result as one string of code, e-mail and id, so a cancel must leave heard empty. The third test
 * logs the seed user in by e-mail through the login screen against a local Server. It uses a wrong
 * password first, then the right one.
 */
package auth.social

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.kakao.sdk.user.model.Account
import com.kakao.sdk.user.model.User
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.profile.data.NidProfile
import app.account.EmailLoginFragment
import com.solsaza.zzamtoon_n.common.SolsazaController
import com.solsaza.zzamtoon_n.view.login.JoinAndLoginRenewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** The SNS login rules the login screen rests on: a cancelled login reports nothing, a signed-in one its e-mail and id. */
@RunWith(RobolectricTestRunner::class)
class SnsLoginRuleTest {
    /**
     * The application is cast to SolsazaController, so the test application must be one.
     */
    private val handler = SnsLoginHandler(RuntimeEnvironment.getApplication() as SolsazaController)
    private val heard = ArrayList<String>()
    /**
     * Each result becomes "code email id", so a whole report compares as one string.
     */
    private val listener = SnsLoginHandler.ResultListener { heard.add("${it.resultCode} ${it.snsEmail} ${it.snsId}") }

    /**
     * Both outcomes live on SDK singletons and outlast a test, so they are reset to null, the
     * cancel case, after each one.
     */
    @After fun reset() {
        UserApiClient.instance.result = null
        NaverIdLoginSDK.profile = null
    }

    @Test fun kakaoCancelIsSilentAndASignedInUserReportsEmailAndId() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // result is still null, so this call is a cancel and must not reach the listener.
        handler.loginKakao(activity, listener)
        assertEquals(emptyList<String>(), heard)
        // A token paired with a user whose id is 7 and whose account has an e-mail.
        UserApiClient.instance.result = OAuthToken("token") to User(7L, Account("kakao@zzamtoon.test"))
        handler.loginKakao(activity, listener)
        // One entry only: the cancelled call added nothing, the second added code 0 with the
        // e-mail and the id.
        assertEquals(listOf("0 kakao@zzamtoon.test 7"), heard)
    }

    @Test fun naverCancelIsSilentAndAProfileReportsEmailAndId() {
        // requestNaver takes no listener, so it is set on the handler first.
        handler.listener = listener
        handler.requestNaver(RuntimeEnvironment.getApplication())
        assertEquals(emptyList<String>(), heard)
        NaverIdLoginSDK.profile = NidProfile("n-42", "naver@zzamtoon.test")
        handler.requestNaver(RuntimeEnvironment.getApplication())
        assertEquals(listOf("0 naver@zzamtoon.test n-42"), heard)
    }

    @Test fun emailLoginOfTheSeedUserPutsTheUserInTheSession() {
        // Started and stopped in finally within this test, so only this test runs against a
        // server.
        val server = Server.start(0)
        try {
            host.AndroidHost.startProviders()
            val app = RuntimeEnvironment.getApplication()
            val activity = Robolectric.buildActivity(JoinAndLoginRenewActivity::class.java,
                Intent(app, JoinAndLoginRenewActivity::class.java).putExtra("extra_type", "login")).setup().get()
            // The login screen must hold exactly one EmailLoginFragment, or single() fails; its
            // binding must not be null.
            val form = activity.supportFragmentManager.fragments.filterIsInstance<EmailLoginFragment>().single().binding!!
            fun login(pw: String, done: () -> Boolean) {
                form.emailEdit.setText("reader@zzamtoon.test")
                form.passwordEdit.setText(pw)
                form.button.performClick()
                // Up to 500 passes: each drains the looper and sleeps 10 ms while done() is false,
                // and does nothing once it holds.
                repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            }
            // A wrong password must set an error message and show the dialog tagged
            // DIALOG_UNCANCELABLE.
            login("4321") { activity.viewModel.errorMessageLiveData.value != null }
            assertEquals("비밀번호가 일치하지 않습니다.", activity.viewModel.errorMessageLiveData.value)
            assertEquals(true, activity.supportFragmentManager.findFragmentByTag("DIALOG_UNCANCELABLE") != null)
            // Waits until the screen's loginUser holds a user, then checks that its id is the seed
            // user's.
            login("1234") { activity.loginUser.user != null }
            assertEquals("reader@zzamtoon.test", activity.loginUser.user?.user_id)
        } finally { server.stop() }
    }
}
