package app.account

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.concurrent.UiExecutor

/**
 * kind selects the insets behaviour: 0 to 4 and other values. (The merged key-parser and
 * listener-notify parts of the library copies it once carried are not in this build.)
 */
class CryptoKeyParserAndInsetListener(val kind: Int) : OnApplyWindowInsetsListener,
    ComponentFactory<Any> {

    override fun onApplyWindowInsets(
        view: View,
        insetType: WindowInsetsCompat
    ): WindowInsetsCompat {
        when (kind) {
            0 -> {
                val paddingTop = insetType.getInsets(WindowInsetsCompat.Type.systemBars()).top

                // 시스템 바 높이만큼 상단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = paddingTop
                    view.layoutParams = this
                }
                // Returning CONSUMED stops the insets from reaching child views.
                return WindowInsetsCompat.CONSUMED
            }

            3 -> {
                val statusBarInsets = insetType.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )

                // 시스템 바 높이만큼 상단/하단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    // Top and bottom margins keep the view clear of both the status bar and the
                    // navigation bar.
                    topMargin = statusBarInsets.top
                    bottomMargin = statusBarInsets.bottom
                    view.layoutParams = this
                }
                return WindowInsetsCompat.CONSUMED
            }

            4 -> {
                val statusBarInsets = insetType.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                )

                // 시스템 바 높이만큼 상단/하단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = statusBarInsets.top
                    bottomMargin = statusBarInsets.bottom
                    view.layoutParams = this
                }
                return WindowInsetsCompat.CONSUMED
            }

            else -> {
                val paddingTop = insetType.getInsets(WindowInsetsCompat.Type.systemBars()).top

                // 시스템 바 높이만큼 상단 여백 설정
                (view.layoutParams as ViewGroup.MarginLayoutParams).run {
                    topMargin = paddingTop
                    view.layoutParams = this
                }
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun create(container: ComponentContainer): Any {
        // Returns the shared UI executor instance and ignores the container.
        return UiExecutor.INSTANCE
    }
}
