/*
 * Acts on a flag by kind, and only when it is true: kind 0 shows a paging-error message with a
 * ModalCallback on FindPasswordActivity, kind 1 switches RankingFragment to its loading view, and
 * kind 2 or any other kind shows the wait text as a loading indicator on WaitForFreeActivity or
 * WebviewViewerActivity.
 */
package app.account

import app.ranking.RankingFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.view.login.FindPasswordActivity
import com.solsaza.zzamtoon_n.view.main.waitForFree.WaitForFreeActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

/**
 * No branch hides anything on false; a false value leaves the screen as it is.
 */
class LoadingVisibilityHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val activity = target as FindPasswordActivity
                val loading = p1 as Boolean

                if (loading) {
                    activity.showMessageWithCallback(
                        2,
                        activity.getString(R.string.common_error_msg_paging),
                        ModalCallback()
                    )
                }
            }

            1 -> {
                val fragment = target as RankingFragment
                val isLoading = p1 as Boolean
                if (isLoading) {
                    // The list replaces this view only when GenreResponseHandler's ranking branch
                    // calls showListView after data arrives.
                    fragment.showLoadingView()
                }
            }

            2 -> {
                val activity = target as WaitForFreeActivity
                val load = p1 as Boolean

                if (load) activity.showLoading(
                    activity.getString(R.string.common_text_wait)
                )
            }

            else -> {
                val activity = target as WebviewViewerActivity
                val load = p1 as Boolean

                if (load) activity.showLoading(
                    activity.getString(R.string.common_text_wait)
                )
            }
        }
    }
}
