/*
 * A window-insets listener that puts the status bar height on the view as top padding.
 */
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** The main app bar keeps clear of the status bar: its top inset becomes top padding. */
class InsetsListenerSetup : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // Replaces the top padding rather than adding to it, so repeated inset passes don't grow
        // it; the other sides stay as they are.
        v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }
}
