/*
 * Action 0 forwards to TnkAdListBasicItem.a. Action 1 toggles free-wheel mode in the web viewer:
 * it flips the view's selection, saves the new value, sends a script to the WebView, refreshes the
 * state and writes auto_run_show as false. Any other value opens EpisodeWebtoonActivity for the
 * cut at the pager's current index.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import androidx.core.app.b_2
import app.crash.CrashReporter
import app.webview.WebViewBridge
import com.tnkfactory.ad.basic.TnkAdListBasicItem
import com.solsaza.zzamtoon_n.view.cut.CutDetailActivity
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

class ViewerCutClickListener(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> TnkAdListBasicItem.a(target as TnkAdListBasicItem, view)
            1 -> {
                val activity = target as WebviewViewerActivity
                // The new state is the inverse of the current selection; the view and the stored
                // preference both take this one value, so they stay in step.
                val isCurrentFreeWheel = !activity.freeWheelView!!.isSelected
                activity.freeWheelView!!.isSelected = isCurrentFreeWheel
                activity.getViewerPref().setFreeWheel(isCurrentFreeWheel)
                // The viewer interface must be set; if it is null, the click stops here with an
                // exception before the WebView call.
                activity.viewerInterface!!
                WebViewBridge.evaluate(
                    activity.binding.webView,
                    if (activity.freeWheelView!!.isSelected) "" else "",
                )
                activity.refreshFreeWheelState()
                val prefEditor = activity.getViewerPref().preferences
                b_2.b(prefEditor, "auto_run_show", false)
            }

            else -> {
                val activity = target as CutDetailActivity
                try {
                    val pagerAdapter = activity.pagerAdapter
                    // A null adapter, cut holder or cut leaves _cut null; the extras are then
                    // null, but the activity is still started.
                    val _cut = pagerAdapter?.getCutAt(activity.currentIndex)?.cut

                    val intent = Intent(activity, EpisodeWebtoonActivity::class.java)
                        .apply {
                            putExtra("extra_toon_idx", _cut?.toon_idx)
                            putExtra("extra_toon_title", _cut?.title)
                            putExtra("extra_cut_idx", _cut?.cut_idx)
                            // The insert index comes from the activity's saved value, not from the
                            // cut.
                            putExtra("extra_insert_idx", activity.savedCutIdx)
                            putExtra("extra_toon_bridge", _cut?.bridge)
                        }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // Any failure while building or starting the intent is recorded rather than
                    // crashing, and no screen opens.
                    CrashReporter.getInstance().recordException(e)
                }
            }
        }
    }
}
