/*
 * Replaces only the bottom padding with the system bars' bottom inset, so repeated inset passes
 * set it rather than stack it, and returns the same insets so children still receive them.
 */
package ui.cutlist

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Pads the pager above the navigation bar (the screen passes its pager's insets mode). */
class PagerInsetsListener(private val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        return insets
    }
}
