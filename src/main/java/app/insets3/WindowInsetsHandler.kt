package app.insets3

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

/**
 * [kind] 로 본문을 분기하는 창 인셋 처리: kind 1 은 상단 여백만, 그 외는 상단과 하단 여백을 인셋에 맞춘다.
 * (The merged key-parser, listener-notify and null-check parts of the library copies it once carried
 * are not in this build.)
 */
class WindowInsetsHandler(val kind: Int) : OnApplyWindowInsetsListener {

    /**
     * Both branches return CONSUMED, so child views never receive these insets.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat = when (kind) {
        1 -> {
            val bars = windowInsets.getInsets(519)
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = bars.top
            }
            WindowInsetsCompat.CONSUMED
        }
        else -> {
            val bars = windowInsets.getInsets(519)
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = bars.top
                bottomMargin = bars.bottom
            }
            WindowInsetsCompat.CONSUMED
        }
    }

}
