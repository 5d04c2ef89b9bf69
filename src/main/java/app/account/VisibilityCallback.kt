/*
 * Reacts to a boolean result by kind. Kind 0 clears the FindPasswordActivity screen by hiding its
 * five texts. Kind 1 on a CutListFragment and every other kind on a DetailFragment show the cut
 * load error message. Each branch acts only on true.
 */
package app.account

import com.solsaza.zzamtoon_n.R
import android.view.View
import app.cutlist.CutListFragment
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import app.episode.DetailFragment

class VisibilityCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FindPasswordActivity
                val result = p1 as Boolean
                // All five texts go GONE together, so none of the earlier title, hint, error or
                // footer states stays on screen.
                if (result) {
                    activity.binding.run {
                        titleText.visibility = View.GONE
                        subtitleText.visibility = View.GONE
                        hintText.visibility = View.GONE
                        errorText.visibility = View.GONE
                        footerText.visibility = View.GONE
                    }
                }
            }
            1 -> {
                val fragment = target as CutListFragment
                if (p1 as Boolean) {
                    fragment.showMessage(fragment.getString(R.string.cut_load_error))
                }
            }
            else -> {
                val detail = target as DetailFragment
                if (p1 as Boolean) detail.showMessage(detail.getString(R.string.cut_load_error))
            }
        }
    }
}
