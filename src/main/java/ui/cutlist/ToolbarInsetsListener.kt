/*
 * Replaces only the top padding with the system bars' top inset, so repeated inset passes set it
 * rather than stack it, and returns the same insets so children still receive them.
 */
package ui.cutlist

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the toolbar below the status bar (the screen passes its toolbar's insets mode). */
class ToolbarInsetsListener(private val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, v.paddingRight, v.paddingBottom)
        return insets
    }
}
