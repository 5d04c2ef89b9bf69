/*
 * Returning true marks every long press as consumed, so the view's default long-press handling
 * never runs.
 */
package app.webview2

import android.view.View

/** Swallows long presses on the web page, so no text selection or context menu opens. */
class LongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean = true
}
