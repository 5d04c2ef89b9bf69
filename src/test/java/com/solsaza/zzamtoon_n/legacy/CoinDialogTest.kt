/*
 * Drives DialogConsumeCoin on a bare AppCompatActivity against the shared LegacyServer. A user
 * signs in, the dialog for 3 coins is shown, the don't-ask-again box is ticked and OK is tapped.
 * The test then polls the server's mypage/get_init answer until popup_hidden_yn is Y and the app's
 * confirmConsumePopup flag is false, because the setting is sent asynchronously after the dialog
 * closes.
 */
package com.solsaza.zzamtoon_n.legacy

import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.solsaza.zzamtoon_n.AppController
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.dialog.DialogConsumeCoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** The episode list's coin dialog: OK agrees; "don't ask again" reaches the server when the dialog closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class CoinDialogTest {
    @Test
    fun agreeingWithDontAskAgainTurnsTheConfirmationOffOnTheServer() {
        LegacyServer.signIn("coin@test")
        // Read after signIn, so it holds the secret the server issued to this user; it becomes the
        // get_init query parameter.
        val secret = AppController.getInstance().userSecret
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Set before the dialog is built, so its views inflate under AppTheme.
        activity.setTheme(R.style.AppTheme)
        var agreed = false
        val dialog = DialogConsumeCoin(activity, 3, true, object : DialogConsumeCoin.IListenerConsumeCoin {
            override fun onClickAgree() { agreed = true }
            override fun onCheckNoMore(status: Boolean) {}
            override fun onClickClose() {}
        })
        dialog.show()
        assertEquals("3코인이 사용됩니다.", dialog.findViewById<TextView>(R.id.txt_coin).text.toString())
        dialog.findViewById<CheckBox>(R.id.check_no_more).isChecked = true
        // Goes through LegacyServer.click, so a debounce flag left disabled by an earlier test
        // cannot swallow the tap.
        LegacyServer.click(dialog.findViewById(R.id.txt_ok))
        assertTrue(agreed)
        assertFalse(dialog.isShowing)

        val settings = "${LegacyServer.server.url()}mypage/get_init?secret=$secret"
        // Reads the settings straight from the server with a blocking URL read; it yields null
        // when the key is absent.
        fun hidden() = JsonParser.parseString(URL(settings).readText()).asJsonObject["data"].asJsonObject["popup_hidden_yn"]?.asString
        // Polls about five seconds (100 rounds of 50 ms) and returns quietly on timeout, leaving
        // the two asserts below to report the failure.
        LegacyServer.await { hidden() == "Y" && !AppController.getInstance().confirmConsumePopup }
        assertEquals("Y", hidden())
        assertFalse(AppController.getInstance().confirmConsumePopup)
    }
}
