package app.flow

import androidx.activity.OnBackPressedCallback
import kr.veltefen.naswallkit.GaltaVioActivity

internal class BackPressCallback(
    private val owner: ActionHandler,
    private val activity: GaltaVioActivity,
) : OnBackPressedCallback(true) {
    /**
     * dueDate must be set before a back press arrives, or the !! throws.
     */
    override fun handleOnBackPressed() {
        val callback = owner.dueDate
        if (!callback!!.notifyPageReady()) {
            // 처리되지 않은 경우에만 비활성화 후 Activity에 위임
            this.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
