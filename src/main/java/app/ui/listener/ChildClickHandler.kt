/*
 * Click listener whose action is chosen by kind: kind 0 opens the event list screen from a
 * horizontal home row, and any other kind forwards the click to an ad detail view's static
 * handler.
 */
package app.ui.listener

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.dispatch.HomeFragment
import com.tnkfactory.ad.basic.AdListDetailView
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault
import com.solsaza.zzamtoon_n.view.setting.EventActivity

/**
 * The group must match the kind, a HomeHorizontalRecyclerViewDefault for 0 and an AdListDetailView
 * otherwise, or the cast throws on click.
 */
class ChildClickHandler(val group: ViewGroup, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val group = group as HomeHorizontalRecyclerViewDefault
                val event = group.eventMoreListener
                // With no listener set, the click does nothing. The listener's metadata must be
                // the HomeFragment, which logs the event and starts the activity.
                if (event != null) {
                    val fragment = event.metadata as HomeFragment
                    fragment.fbLogEventUtil.logAnalyticsEvent(null, "action_main_event_list")
                    val intent = Intent(fragment.mContext, EventActivity::class.java)
                    fragment.startActivity(intent)
                }
            }
            else -> {
                AdListDetailView.a(group as AdListDetailView, view)
            }
        }
    }
}
