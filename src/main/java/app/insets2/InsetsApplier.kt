/*
 * Moves a view down by the top window inset, applied as its top margin, and then consumes the
 * insets.
 */
package app.insets2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsApplier : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The view's layout params must be MarginLayoutParams, or the update throws.
        val topInset = insets.getInsets(519).top
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = topInset }
        // Returning CONSUMED keeps these insets from reaching child views.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        // Text followed by the number, built in a builder of the given initial capacity.
        @JvmStatic
        fun appendNumber(capacity: Int, number: Int, text: String?): String =
            StringBuilder(capacity).append(text).append(number).toString()
    }
}
