/*
 * Moves a view clear of window insets by setting its top or bottom margin according to mode, and
 * forwards a feature-check result to `AppEventsManager$start$1`.n.
 */
package app.internal

import android.view.View
import android.view.ViewGroup
import androidview.InsetsListener
import androidview.InsetsResult
import com.facebook.appevents.`AppEventsManager$start$1`
import com.facebook.internal.FeatureManager

class VideoPreparedListener(val mode: Int) : FeatureManager.Callback, InsetsListener {

    override fun onCompleted(enabled: Boolean) {
        `AppEventsManager$start$1`.n(enabled)
    }

    override fun onApplyWindowInsets(view: View, insets: InsetsResult): InsetsResult {
        // Mode 2 pushes the view down by the top inset and any other mode lifts it by the bottom
        // inset; the view's layout params must be MarginLayoutParams or the cast throws.
        when (mode) {
            2 -> {
                // system bar insets
                val insets2 =
                    insets.impl.getInsets(519)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = insets2.top
                // Reassigning layoutParams makes the view request a new layout with the changed
                // margin.
                view.layoutParams = params
            }

            else -> {
                val insets2 =
                    insets.impl.getInsets(519)
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = insets2.bottom
                view.layoutParams = params
            }
        }

        return InsetsResult.CONSUMED
    }

    companion object {
        fun concat(first: String, second: String): String {
            return StringBuilder(first).append(second).toString()
        }
    }

}
