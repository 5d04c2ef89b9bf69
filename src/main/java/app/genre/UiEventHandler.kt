/*
 * Callback whose branch is chosen by kind. Kind 0 shows a generic error dialog on a
 * FinishCategoryFragment for a true value, and kind 1 opens the episode screen for a webtoon from
 * a WebtoonListFragment. Kind 2 shows a logout success message on a SettingActivity. Any other
 * kind shows or hides a progress dialog on WebviewViewerActivity. Each branch casts target and
 * value, so mismatched types throw ClassCastException.
 */
package app.genre

import android.content.Intent
import app.di.AppLogger
import app.dialog.ProgressDialogFragment
import app.webtoon.home.WebtoonListFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import com.solsaza.zzamtoon_n.view.viewer.WebviewViewerActivity

class UiEventHandler(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> upcomingloadviewmodel(target, value)

            1 -> {
                val home = target as WebtoonListFragment
                val item = value as ResWebtoon
                val intent = Intent(home.context, EpisodeWebtoonActivity::class.java)
                intent.putExtra("extra_toon_idx", item.toon_idx)
                intent.putExtra("extra_toon_title", item.title)
                intent.putExtra("extra_toon_bridge", item.bridge)
                home.startActivity(intent)
            }

            2 -> {
                val setting = target as SettingActivity
                val msg = value as String
                setting.showMessage(setting.getString(R.string.success_request_logout))
            }

            else -> {
                viewertopbar(target, value)
            }
        }
    }

    private fun upcomingloadviewmodel(target: Any, value: Any?) {
        val home = target as FinishCategoryFragment
        if (value as Boolean) home.showMessageDialog(home.getString(R.string.api_error_something_wrong))
    }

    private fun viewertopbar(target: Any, value: Any?) {
        val viewer = target as WebviewViewerActivity
        val show = value as Boolean
        AppLogger.run {
            debug("showProgress :: show? $show")
        }
        if (show) {
            // Created once, kept on the viewer, and reused by later shows; it is non-cancelable,
            // so the user cannot dismiss it.
            if (viewer.progressDialog == null) viewer.progressDialog = ProgressDialogFragment().apply { isCancelable = false }
            // Checking the DIALOG_PROGRESS tag keeps repeated show events from adding the same
            // dialog twice.
            if (viewer.supportFragmentManager.findFragmentByTag("DIALOG_PROGRESS")?.isAdded != true) viewer.progressDialog?.show(viewer.supportFragmentManager, "DIALOG_PROGRESS")
        } else if (!viewer.isFinishing && !viewer.isDestroyed) {
            // A dialog that was never added or is detached is left alone. dismissAllowingStateLoss
            // avoids an exception when the activity state has already been saved.
            viewer.progressDialog?.takeIf { it.isAdded && !it.isDetached }?.dismissAllowingStateLoss()
        }
    }

}
