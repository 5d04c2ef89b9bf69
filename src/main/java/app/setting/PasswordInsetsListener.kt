package app.setting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.eltetec.offerwall.core.r2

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

    companion object {
        @JvmStatic
        fun matchesEltetecKey(
            context: Context,
            key: String,
        ): Boolean {
            // Compares the key from r2.c().m with the given one; a null current key gives false.
            val currentKey = r2.c().m(context)
            return currentKey.equals(key)
        }
    }
}
