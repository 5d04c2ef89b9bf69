/*
 * Starts FreeCoinActivity with a signed-in user and the server's reward_display_seq stored as
 * free_charge_seq. It then selects each tab in that order and waits until the resumed
 * CoinOfferwallFragment for that ad type shows its content. The appang tab first needs
 * GET_ACCOUNTS: the test taps the dialog's button, checks the request and grants it. What counts
 * as shown depends on the type: an OhcChargeFragment in the container for ohc, children in
 * binding.container for tnk and appang, and children in binding.layout otherwise.
 */
package com.solsaza.zzamtoon_n.view.coin

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.dialog.ActionButtonsFragment
import com.solsaza.zzamtoon_n.R
import com.zalnomex.ohccharge.OhcChargeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Server

/** The free-coin screen as the drawer opens it: each offerwall tab, in the server's order, shows its page from the stand-ins
 *  (the GaltaVio tab once the user allows the account permission its dialog asks for). */
@RunWith(RobolectricTestRunner::class)
class FreeCoinScreenTest {

    @Test
    fun eachTabShowsItsOfferwall() {
        val server = Server.start(0)
        val app = RuntimeEnvironment.getApplication()
        host.AndroidHost.startProviders()
        host.AndroidHost.playServices()
        // The order is taken from the server data, so the test follows whatever order the server
        // holds.
        val seq = server.data.getAsJsonObject("system").getAsJsonArray("reward_display_seq").map { it.asString }
        val user = server.users["reader@zzamtoon.test"]!!
        // The sequence is joined with colons, so tnk then ohc becomes "tnk:ohc".
        app.getSharedPreferences(app.getString(R.string.preferences_name), Context.MODE_PRIVATE).edit()  // as login and the system check store them
            .putString("user_idx", user.idx).putString("secret", server.signIn(user))
            .putString("free_charge_seq", TextUtils.join(":", seq)).commit()

        val act = Robolectric.buildActivity(FreeCoinActivity::class.java, Intent(app, FreeCoinActivity::class.java)).setup().get()
        // One tab per sequence entry.
        assertEquals(seq.size, act.binding.tabLayout.tabCount)
        seq.forEachIndexed { i, type ->
            act.binding.tabLayout.getTabAt(i)!!.select()
            // Takes the last resumed fragment of that type, so a paused page from an earlier tab
            // is never picked.
            val page = { act.supportFragmentManager.fragments.lastOrNull { (it as? CoinOfferwallFragment)?.adType == type && it.isResumed } as CoinOfferwallFragment? }
            host.AndroidHost.waitFor { page() != null }
            if (type == "appang") {  // the tab asks for the account permission through its dialog; the user allows
                val ask = { page()!!.childFragmentManager.findFragmentByTag("permission") as ActionButtonsFragment? }
                host.AndroidHost.waitFor { ask()?.binding != null }
                ask()!!.binding!!.btnMulti!!.performClick()
                // lastRequestedPermission holds what the activity asked for after the tap.
                val req = shadowOf(act).lastRequestedPermission
                assertEquals(listOf(Manifest.permission.GET_ACCOUNTS), req.requestedPermissions.toList())
                shadowOf(app).grantPermissions(*req.requestedPermissions)
                // IntArray(1) is a single result of 0, PERMISSION_GRANTED, matching the single
                // requested permission.
                act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, IntArray(1))
            }
            val shown: (CoinOfferwallFragment) -> Boolean = when (type) {
                "ohc" -> { { it.childFragmentManager.findFragmentById(R.id.container) is OhcChargeFragment } }
                "tnk", "appang" -> { { it.binding.container.childCount > 0 } }
                else -> { { it.binding.layout.childCount > 0 } }
            }
            // The message names the type, so a timeout shows which tab failed.
            host.AndroidHost.waitFor("timed out $type") { page()?.let(shown) == true }
        }
        server.stop()
    }
}
