/*
 * Dispatches a click by kind to one of six targets, casting the stored target to the type that
 * kind expects. Unmatched kinds go to the episode adapter branch, which shows a rent tooltip. That
 * branch copies three free-ticket fields from the adapter's episode data into a Bundle and
 * attaches it as the dialog's arguments before showing it, and it does nothing when the adapter
 * has no actionListener.
 */
package app.cutlist

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.navercorp.nid.NaverIdLoginSDK
import com.navercorp.nid.oauth.view.NidOAuthLoginButton
import com.tnkfactory.ad.basic.CpsDetailWebDialog
import com.tnkfactory.ad.rwd.AdWebView
import app.dialog.RentTipDialog
import app.episode.EpisodeListAdapter

class FreeTicketClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (target as EpisodeListFragment).handleClick(v!!)
            // authenticate receives d when it is non-null and e otherwise, and with both null the
            // click does nothing.
            1 -> (target as NidOAuthLoginButton).let { view -> NidOAuthLoginButton.d?.let { NaverIdLoginSDK.authenticate(view.context, it) } ?: run { NidOAuthLoginButton.e?.let { NaverIdLoginSDK.authenticate(view.context, it) } } }
            2 -> CpsDetailWebDialog.b(target as CpsDetailWebDialog, v)
            3 -> AdWebView.a(target as AdWebView, v)
            4 -> (target as TabLayout.g_2).a()
            else -> (target as EpisodeListAdapter).let { adapter ->
                adapter.actionListener?.let { callback ->
                    val view = v!!
                    val reuseTime = adapter.episodeData.free_ticket_reuse_time
                    val exceptOrder = adapter.episodeData.free_ticket_except_order
                    val rentPeriod = adapter.episodeData.free_ticket_rent_period
                    val activity = callback.activity
                    val dialog = RentTipDialog(view, activity.getPrefManager().prefs.getInt("screen_height", 0))
                    val bundle = Bundle()
                    bundle.putString("REUSE_TIME", reuseTime)
                    bundle.putString("LIMIT_LATEST", exceptOrder)
                    bundle.putInt("RENT_PERIOD", rentPeriod)
                    // Arguments are attached before show, because a Fragment may not have its
                    // arguments replaced once it is added and its state is saved.
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "EPISODE_TOOLTIP")
                }
            }
        }
    }
}
