/*
 * Shows the cut-load error through the intro screen's showError when the Boolean payload is true,
 * and does nothing when it is false.
 */
package app.callbacks

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.intro.IntroActivity

class ToastCallback(val activity: IntroActivity) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        val isSystemCheck = p as Boolean
        if (isSystemCheck) {
            activity.showError(activity.getString(R.string.cut_load_error))
        }
    }
}
