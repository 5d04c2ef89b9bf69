package app.margin

import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Margins from the window insets by mode. (The merged executor-factory and HMAC-constructor parts of
 * the library copies it once carried are not in this build.)
 */
class MarginListener(
    val mode: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Mode 3 applies both top and bottom insets; every other mode, including 0, applies only
        // the bottom.
        when (mode) {
            3 -> {
                val systemBarInsets = insets.getInsets(519)
                // Throws ClassCastException if the view's params are not MarginLayoutParams.
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    topMargin = systemBarInsets.top
                    bottomMargin = systemBarInsets.bottom
                }
                v.layoutParams = layoutParams
            }
            else -> {
                val systemBarInsets = insets.getInsets(519)
                val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    bottomMargin = systemBarInsets.bottom
                }
                v.layoutParams = layoutParams
            }
        }
        // Returning CONSUMED stops these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }
}
