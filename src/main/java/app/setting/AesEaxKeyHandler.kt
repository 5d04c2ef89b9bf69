package app.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Applies window insets as margins according to mode.
 */
class AesEaxKeyHandler(val mode: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Mode 0 applies both the top and bottom margins. Every other mode applies only the top
        // margin.
        when (mode) {
            0 -> {
                val systemBars: Insets = insets.getInsets(519)
                // The view's layout params must be MarginLayoutParams, or the cast throws.
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBars.top
                params.bottomMargin = systemBars.bottom
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                v.layoutParams = params
                // Returning CONSUMED stops these insets from reaching child views.
                return WindowInsetsCompat.CONSUMED
            }
            1 -> {
                val systemBars: Insets = insets.getInsets(519)
                val params = v.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = systemBars.top
                v.layoutParams = params
                return WindowInsetsCompat.CONSUMED
            }
        }
        val systemBars: Insets = insets.getInsets(519)
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = systemBars.top
        v.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }
}
