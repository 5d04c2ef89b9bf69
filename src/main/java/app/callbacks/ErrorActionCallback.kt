/*
 * Routes one payload by kind. Kind 0 shows a notification-permission toast on the intro screen
 * when the payload is true, and any other kind forwards the payload as an error to a listener
 * function.
 */
package app.callbacks

import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.intro.IntroActivity
import kr.veltefen.naswallkit.define.GaltaVioError

class ErrorActionCallback(val target: Any, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> with(target as IntroActivity) {
                if (p as Boolean) {
                    showToast(this.getString(R.string.permission_post_not))
                }
            }
            else -> with(target as (GaltaVioError) -> Unit) {
                invoke(p as GaltaVioError)
            }
        }
    }
}
