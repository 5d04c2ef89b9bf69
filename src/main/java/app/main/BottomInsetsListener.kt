/*
 * Applies window insets to a view, chosen by kind: kind 0 sets the view's bottom margin to the
 * bottom of the insets and consumes them, and any other kind hands the view and insets to
 * AdWallActivity.w. A companion function maps request codes to fixed key strings.
 */
package app.main

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.tnkfactory.ad.AdWallActivity

class BottomInsetsListener(val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        0 -> {
            val barInsets = insets.getInsets(519)
            // The view's layout params must be margin params, or this cast throws
            // ClassCastException.
            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = barInsets.bottom
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        else -> AdWallActivity.w(v, insets)
    }

    companion object {
        @JvmStatic
        fun accountSelectionKey(requestCode: Int): String = when (requestCode) {
            1 -> "account_selection_token"
            2 -> "account_selection_state"
            else -> throw NullPointerException()
        }
    }
}
