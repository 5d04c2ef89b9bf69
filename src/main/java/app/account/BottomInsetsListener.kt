/*
 * Pushes a view above the bottom inset. It copies the bottom size of the insets for type mask 519
 * into the view's bottom margin, then returns CONSUMED so the insets go no further.
 */
package app.account

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class BottomInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val navBottom = insets.getInsets(519).bottom
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = navBottom
        view.layoutParams = params
        return WindowInsetsCompat.CONSUMED
    }
}
