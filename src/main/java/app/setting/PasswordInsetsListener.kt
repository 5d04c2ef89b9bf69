package app.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class PasswordInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        // Inset the top and bottom of the layout into the top and bottom of the content area
        val typeMask = WindowInsetsCompat.Type.systemBars()
        // Only the system bar top and bottom are applied as margins; side insets are dropped.
        val safeInsets = insets.getInsets(typeMask)
        val mlp = v.layoutParams as ViewGroup.MarginLayoutParams
        mlp.topMargin = safeInsets.top
        mlp.bottomMargin = safeInsets.bottom
        v.layoutParams = mlp
        // Returning CONSUMED stops these insets from reaching descendants.
        return WindowInsetsCompat.CONSUMED
    }

}
