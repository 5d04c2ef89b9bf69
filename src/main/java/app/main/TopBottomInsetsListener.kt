/*
 * Applies window insets by kind: kind 0 copies the top and bottom of the insets into the view's
 * top and bottom margins and consumes them, and any other kind defers to AdWallActivity.v.
 */
package app.main

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.tnkfactory.ad.AdWallActivity

class TopBottomInsetsListener(val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        0 -> {
            val barInsets = insets.getInsets(519)
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = barInsets.top
            params.bottomMargin = barInsets.bottom
            view.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }
        else -> AdWallActivity.v(view, insets)
    }

    companion object {
        @JvmStatic
        fun concatStrings(sb: StringBuilder, s1: String, s2: String, s3: String, s4: String): String {
            // Text already in sb stays in front, so a builder that is not empty gives more than s1
            // to s4 joined.
            sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4)
            return sb.toString()
        }
    }
}
