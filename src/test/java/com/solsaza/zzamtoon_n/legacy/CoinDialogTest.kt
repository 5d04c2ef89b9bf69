package com.solsaza.zzamtoon_n.legacy

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.Server
import java.net.URL

/** The episode list's coin dialog: OK agrees; "don't ask again" reaches the server when the dialog closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppController::class)
class CoinDialogTest {
    @Test
    fun agreeingWithDontAskAgainTurnsTheConfirmationOffOnTheServer() {
        val server = Server.start(0)
        try {
            val user = server.addUser("coin@test", "pw", 10)
            val secret = server.signIn(user)
            AppController.getInstance().setUserIdx(user.idx)
            AppController.getInstance().setUserSecret(secret)
            AppController.getInstance().sharedPreference.edit().putString("device_id", "test-device").commit()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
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
            dialog.findViewById<TextView>(R.id.txt_ok).performClick()
            assertTrue(agreed)
            assertFalse(dialog.isShowing)

            val settings = "${server.url()}mypage/get_init?secret=$secret"
            var hidden = ""
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                hidden = JsonParser.parseString(URL(settings).readText()).asJsonObject["data"].asJsonObject["popup_hidden_yn"]?.asString ?: ""
                if (hidden == "Y" && !AppController.getInstance().confirmConsumePopup) break
                Thread.sleep(50)
            }
            assertEquals("Y", hidden)
            assertFalse(AppController.getInstance().confirmConsumePopup)
        } finally {
            server.stop()
        }
    }
}
