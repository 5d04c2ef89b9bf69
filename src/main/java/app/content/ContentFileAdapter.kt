package app.content

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View
import android.view.ViewGroup

/**
 * As an insets listener, sets the view's top and bottom margins from the window insets. (The merged
 * report-file JSON reader and size helper of the library copies it once carried are not in this build.)
 */
class ContentFileAdapter : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // top and bottom margins follow the insets of mask 519
        val systemInsets = insets.getInsets(519)
        // The cast assumes the view's parent gives it margin layout params; any other params type
        // throws ClassCastException.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemInsets.top
        params.bottomMargin = systemInsets.bottom
        // Reassigning the params triggers a new layout pass so the changed margins take effect.
        v.layoutParams = params
        // Returning CONSUMED stops the insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        @JvmStatic
        fun shiftAndScale(value: Float, origin: Float, factor: Float, offset: Float): Float {
            // For example, value 5, origin 2, factor 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
            return (value - origin) * factor + offset
        }

        @JvmStatic
        fun formatPair(first: Int, prefix: String, second: Int, separator: String): String {
            return StringBuilder(prefix).append(first).append(separator).append(second).toString()
        }
    }
}
