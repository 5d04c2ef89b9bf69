package app.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class AccountInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Inset the top and bottom of the layout into the top and bottom of the content area
        val typeMask = WindowInsetsCompat.Type.systemBars()
        // Top and bottom system bar insets become margins; left and right insets are ignored.
        val safeInsets = insets.getInsets(typeMask)
        // Throws ClassCastException if the view's parent gives it non-margin layout params.
        val lp = v.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = safeInsets.top
        lp.bottomMargin = safeInsets.bottom
        v.layoutParams = lp
        // The insets are consumed, so child views receive none.
        return WindowInsetsCompat.CONSUMED
    }
}
