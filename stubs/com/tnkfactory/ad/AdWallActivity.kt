// Stand-in for the TNK SDK full-screen offerwall activity (missing core): its window-insets handlers.
package com.tnkfactory.ad

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat

class AdWallActivity : AppCompatActivity() {
    companion object {
        /** The offerwall root keeps clear of the status and navigation bars. */
        @JvmStatic
        fun v(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, bars.top, view.paddingRight, bars.bottom)
            return WindowInsetsCompat.CONSUMED
        }

        /** The bottom bar keeps clear of the navigation bar. */
        @JvmStatic
        fun w(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
            return WindowInsetsCompat.CONSUMED
        }
    }
}
