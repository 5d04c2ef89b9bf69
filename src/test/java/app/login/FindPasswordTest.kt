/*
 * Drives the find-password screen under Robolectric against a local Server, sending three
 * addresses in turn through the screen's own text field and button. Each send waits on the view
 * model's loading flag and then drains the main looper. Only after that do the assertions read the
 * hint view, the latest toast and the view model's result.
 */
package app.login

import android.content.Intent
import android.os.Looper
import android.view.View
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server

/** Find password, opened as the login form's link opens it: an invalid address gets the hint, an unknown one the server's message, a joined one the server's answer. */
@RunWith(RobolectricTestRunner::class)
class FindPasswordTest {
    /**
     * One server per test instance; the After hook stops it once the test ends.
     */
    private val server = Server.start(0)

    @After fun stop() = server.stop()

    @Test fun theScreenChecksTheAddressAndTheServerAnswers() {
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        val screen = Robolectric.buildActivity(FindPasswordActivity::class.java, Intent(app, FindPasswordActivity::class.java)).setup().get()
        // Passing the activity as owner makes the provider return the view model the screen
        // already created, so isLoading and resultData are the ones the click drives.
        val vm = androidx.lifecycle.ViewModelProvider(screen)[FindPasswordViewModel::class.java]  // the screen's own
        fun send(email: String) {
            screen.binding.editText.setText(email)
            screen.binding.button.performClick()
            // At most 300 passes of draining the looper and sleeping 10 ms while loading is true.
            // Once the flag is false, each remaining pass does nothing, so the wait ends early in
            // effect.
            repeat(300) { if (vm.isLoading.value == true) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            // A last drain runs work posted as the loading flag dropped, such as showing the toast
            // or hint.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A malformed address must show the hint text from the string resources.
        send("reader@")
        assertEquals(View.VISIBLE, screen.binding.hintText.visibility)
        assertEquals(app.getString(R.string.password_reset_mail_vaild_email), screen.binding.hintText.text.toString())
        send("nobody@zzamtoon.test")
        assertEquals("가입되지 않은 아이디입니다.", ShadowToast.getTextOfLatestToast())
        send("reader@zzamtoon.test")
        // The seed user's address must give a result code of "0" and hide the hint again.
        assertEquals("0", vm.resultData.value?.resultCode)
        assertEquals(View.GONE, screen.binding.hintText.visibility)
    }
}
