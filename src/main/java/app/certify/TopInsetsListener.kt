package app.certify

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity

/**
 * Sets the view's top margin to the top system bar inset, so the view's parent must use margin
 * layout params.
 */
class TopInsetsListener : OnApplyWindowInsetsListener {
    // This function is called when the insets are received from the system
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsResult: WindowInsetsCompat = insets
        val statusBars = AdultCertifyActivity.resultCanceled

        // Use the top system bar inset (type mask 519) as the top margin of the view
        val topInset: Int = insetsResult.getInsets(519).top

        // Throws ClassCastException if the parent's layout params are not MarginLayoutParams.
        val layoutParams = view.getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topInset
        // Setting the params again is what triggers a relayout with the new margin.
        view.setLayoutParams(layoutParams)

        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
