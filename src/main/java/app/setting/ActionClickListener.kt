/*
 * Handles clicks for three unrelated views. The kind value picks the branch, and item and owner
 * are cast to the types that branch expects: a customer-center tab, an event popup image, or an
 * episode-list header. The popup branch logs the click and starts an activity chosen by the
 * popup's move code. It then hands move, ref_idx and tracking_url to the shared PopupImageFragment
 * instance, if one exists. The header branch takes the episode adapter out of edit mode.
 */
package app.setting

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import app.di.AppLogger
import app.di.ViewUtils
import app.dialog.PopupImageFragment
import app.episode.EpisodeListAdapter
import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.Popup
import com.solsaza.zzamtoon_n.view.coin.FreeCoinActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.setting.CustomerCenterActivity
import com.solsaza.zzamtoon_n.view.setting.EventActivity

/**
 * The kind value must match the runtime types of item and owner. A mismatch makes the cast in
 * onClick throw ClassCastException.
 */
class ActionClickListener(val kind: Int, val item: Any?, val owner: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val tab = item as TabLayout.Tab
                val activity = owner as CustomerCenterActivity
                tab.select()
                // Stores the position after select() so the activity's currentTabPosition tracks
                // the tab the user picked.
                activity.currentTabPosition = tab.position
            }
            1 -> {
                val popup = item as Popup
                val fragment = owner as PopupImageFragment
                StringBuilder().apply {
                    append("Event Dialog :: onClick :: ref_idx :: ")
                    append(popup.ref_idx)
                    append(" | move :: ")
                    append(popup.move)
                }.toString().also { AppLogger.verbose(it) }
                val value = PopupImageFragment.instance
                AppLogger.verbose("Event Dialog :: onClick :: mCloseListener :: $value")
                fragment.fbLogEventUtil.logEvent(null, "banner_modal_click")
                // The move value is compared in its string form. A value such as 7 matches no
                // branch and starts no activity, but the PopupImageFragment call below still runs.
                popup.move.toString().let {
                    when (it) {
                        "1" -> {
                            val intent = Intent(fragment.getActivity(), EpisodeWebtoonActivity::class.java)
                            intent.putExtra("extra_toon_idx", popup.ref_idx)
                            fragment.startActivity(intent)
                        }
                        "2" -> {
                            AppLogger.debug("moveEvent :: url :: " + popup.url + " | ref_idx :: " + popup.ref_idx)
                            val intent2 = Intent(fragment.getContext(), EventActivity::class.java)
                            intent2.putExtra("extra_event_url", popup.url)
                            fragment.startActivity(intent2)
                        }
                        "3" -> {
                            val intent3 = Intent(fragment.getContext(), PurchaseHybridActivity::class.java)
                            fragment.startActivity(intent3)
                        }
                        "4" -> {
                            val intent4 = Intent(fragment.getActivity(), FreeCoinActivity::class.java)
                            fragment.startActivity(intent4)
                        }
                        "5" -> {
                            // A null url skips resolveUrl. TextUtils.isEmpty is true for both null
                            // and an empty string, so the view intent is fired only for a
                            // non-empty resolved URL.
                            val url = popup.url?.let { popupUrl -> ViewUtils.resolveUrl(popupUrl) }
                            if (!TextUtils.isEmpty(url)) {
                                fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                            }
                        }
                        "66" -> {
                            val intent5 = Intent(fragment.getActivity(), CustomerCenterActivity::class.java)
                            intent5.putExtra("extra_notice_no_from_modal", popup.ref_idx)
                            fragment.startActivity(intent5)
                        }
                    }
                }
                // Runs after whichever branch was taken. When no PopupImageFragment instance is
                // set, the forwarding is skipped.
                PopupImageFragment.instance?.let {
                    it.move(popup.move, popup.ref_idx.toString(), popup.tracking_url.toString())
                }
            }
            else -> {
                val holder = item as EpisodeListAdapter.HeaderHolder
                val adapter = owner as EpisodeListAdapter
                // Hides the edit-mode controls in the header, then switches the adapter back to
                // DefaultMode. notifyDataSetChanged makes every visible row rebind under the new
                // mode.
                holder.binding.editModeLayout.setVisibility(8)
                adapter.viewMode = EpisodeListAdapter.ViewMode.DefaultMode
                adapter.notifyDataSetChanged()
            }
        }
    }
}
