package app.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions

/**
 * The kind value picks the margins: 0 sets both top and bottom, and any other value sets only the
 * bottom.
 */
class PaddingInsetsListener(val kind: Int) : OnApplyWindowInsetsListener {
    // This function is called when the insets are received from the system
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The view's parent must use MarginLayoutParams, or the cast below throws.
        when (kind) {
            0 -> {
                val settingInsets: WindowInsetsCompat = insets
                // Use the system bar insets (type mask 519) as the top and bottom margins of the view
                val systemBars = settingInsets.getInsets(519)

                val settingLayoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                settingLayoutParams.topMargin = systemBars.top
                settingLayoutParams.bottomMargin = systemBars.bottom
                view.setLayoutParams(settingLayoutParams)

                // Consumed insets are not passed on to child views.
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                val insetsResult: WindowInsetsCompat = insets
                // Use the bottom system bar inset (type mask 519) as the bottom margin of the view
                val bottomInset: Int = insetsResult.getInsets(519).bottom

                val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = bottomInset
                view.setLayoutParams(layoutParams)

                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {
        @JvmStatic
        fun requestOptionsFor(kind: Int, expression: String): BaseRequestOptions<*> {
            // The kind value is passed straight through as the request option's argument.
            val options: BaseRequestOptions<*> = RequestOptions().placeholder(kind)
            return options
        }
    }
}
