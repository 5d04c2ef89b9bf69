package app.certify

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.solsaza.zzamtoon_n.certify.AdultCertifyActivity
import java.util.HashMap

/**
 * Sets the view's bottom margin to the bottom system bar inset.
 */
class BottomInsetsListener : OnApplyWindowInsetsListener {
    // This function is called when the insets are received from the system
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Use the bottom system bar inset (type mask 519) as the bottom margin of the view
        val statusBars = AdultCertifyActivity.resultCanceled
        val bottomInset: Int = insets.getInsets(519).bottom

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomInset
        // Setting the params again is what triggers a relayout with the new margin.
        view.layoutParams = layoutParams

        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        @JvmStatic
        fun concat(value: Long, prefix: String): String {
            // For example, concat(5, "id=") returns "id=5".
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun putPair(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
            // If both keys are equal, the second value overwrites the first.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }
    }
}
