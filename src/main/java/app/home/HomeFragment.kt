/*
 * Base home fragment that keeps its host activity and child fragment manager between attach and
 * detach, and clears a stored push index after one hour. It also opens the episode screen for a
 * webtoon and shows message dialogs. Two result launchers are registered at construction and pass
 * their results to hooks that subclasses can override. showConfirmDialog stores its listener in a
 * field that the dialog callback reads when a button fires.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di.AnalyticsTracker
import app.di.AppLogger
import app.di.AppPreferences
import app.di.SessionController
import app.di.ViewUtils
import app.dialog.ActionCallback
import app.dialog.MessageDialogFragment
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.episode.EpisodeWebtoonActivity
import java.time.Duration
import java.time.LocalDateTime

open class HomeFragment : InjectableFragment() {

    lateinit var fbLogEventUtil: AnalyticsTracker

    lateinit var appPref: AppPreferences
    lateinit var loginUser: SessionController

    /**
     * appPref must be assigned before this runs. Example: a push index is set and its stored time
     * is 90 minutes old, so 5400 seconds is above 3600 and both values are cleared; at exactly
     * 3600 seconds they stay.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = getActivity()

        childFragmentManager = getChildFragmentManager()

        val pushIdx = appPref.getPushIdx()
        if (!pushIdx.isNullOrEmpty()) {
            // push 정보가 1시간이 지났으면 삭제
            var pushDateTime = appPref.getPushDateTime()
            // A null time leaves everything as it is. An empty time is set to now, so the hour
            // counts from this attach.
            if (pushDateTime != null) {
                if (pushDateTime.isNotEmpty()) {
                    val diff = ViewUtils.getElapsedSeconds(pushDateTime)
                    if (diff > Duration.ofHours(1).seconds) {
                        appPref.setPushIdx("")
                        appPref.setPushDateTime("")
                    }
                } else {
                    val currentDateTime = LocalDateTime.now()
                    AppLogger.debug("currentDateTime :: $currentDateTime")
                    pushDateTime = currentDateTime.toString()
                    appPref.setPushDateTime(pushDateTime)
                }
            }
        }
    }

    /**
     * After detach the cached activity is null, so showDialog and showConfirmDialog return without
     * showing anything.
     */
    override fun onDetach() {
        super.onDetach()
        activity = null
        childFragmentManager = null
    }

    open fun refresh() {}

    /**
     * Launchers must be registered before the fragment is created, which is why this is a property
     * initializer. Results go to onResultReceived, which does nothing unless a subclass overrides
     * it.
     */
    val intentLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onResultReceived(result) }

    fun openWebtoonEpisode(webtoon: ResWebtoon?) {
        when (webtoon) {
            null -> {
                // do nothing
            }

            else -> {
                AppLogger.verbose(
                    "onClickedWebtoon :: toon_idx :: ${webtoon.toon_idx} / title :: ${webtoon.title} / bridge :: ${webtoon.bridge}",
                )

                val intent = Intent(activity, EpisodeWebtoonActivity::class.java)
                intent.putExtra("extra_toon_idx", webtoon.toon_idx)
                intent.putExtra("extra_toon_title", webtoon.title)
                intent.putExtra("extra_toon_bridge", webtoon.bridge)

                startActivity(intent)
            }
        }
    }

    open fun onResultReceived(result: ActivityResult) {}

    /**
     * PurchaseContract takes a Bundle as input and returns an Intent, which goes to
     * logPurchaseResult unless a subclass overrides that method.
     */
    val bundleLauncher: ActivityResultLauncher<Bundle> =
        this.registerForActivityResult(
            HomeActivity.PurchaseContract(),
            this::logPurchaseResult
        )

    open fun logPurchaseResult(result: Intent?) {
        AppLogger.debug("## resultInAppPurchase :: result :: ${result?.data} ##")
    }

    private var activity: FragmentActivity? = null

    private var childFragmentManager: FragmentManager? = null

    fun showCommonDialog(title: String?, ok: String?, cancel: String?) {
        val msgDialogFragment = MessageDialogFragment()
        val args = Bundle()
        args.putString("extra_type", "")
        args.putString("extra_title", title)
        args.putString("extra_msg", "")
        args.putString("extra_ok", ok)
        args.putString("extra_cancel", cancel)
        args.putBoolean("extra_show_checkbox", false)
        msgDialogFragment.arguments = args
        msgDialogFragment.cancelListener = null
        // This checks the fragment's live host, not the cached field. When the cached manager is
        // null, the current child manager is used instead.
        val isActivityValid = isAdded && getActivity() != null && !getActivity()!!.isFinishing
        if (isActivityValid) {
            try {
                // Showing the dialog commits a fragment transaction, which throws
                // IllegalStateException once state has been saved; that case is logged instead of
                // crashing.
                msgDialogFragment.show(childFragmentManager ?: getChildFragmentManager(), "COMMON_DIALOG")
            } catch (e: IllegalStateException) {
                AppLogger.error("Failed to show dialog: ${e.message}")
            }

        } else {
            return
        }
    }

    fun showDialog(title: String?, ok: String?, cancel: String?, listener: ActionCallback?) {
        val args = Bundle()
        args.putString("extra_type", "")
        args.putString("extra_title", title)
        args.putString("extra_msg", "")
        args.putString("extra_ok", ok)
        args.putString("extra_cancel", cancel)
        args.putBoolean("extra_show_checkbox", false)

        val msgDialogFragment = MessageDialogFragment()
        msgDialogFragment.arguments = args
        msgDialogFragment.cancelListener = listener
        // Back presses and outside taps cannot close this dialog, so only its buttons end it.
        msgDialogFragment.isCancelable = false
        // This is false when the cached activity is null or finishing. A null child manager also
        // returns without showing.
        if (activity?.isFinishing == false) {
            msgDialogFragment.show(childFragmentManager ?: return, "COMMON_DIALOG")
        }
    }

    private var confirmListener: ConfirmListener? = null

    fun showMessage(message: String) = showMessageDialog(message)

    fun showMessageDialog(message: String) {
        showConfirmDialog(2, message, EmptyConfirmListener())
    }

    fun showConfirmDialog(type: Int, message: String?, listener: ConfirmListener?) {
        // The `!= false` test is true both for a null activity and for a finishing one, so either
        // case returns early.
        if (activity?.isFinishing != false) {
            return
        }
        // The callback below reads this field when a button fires, so it reaches whichever
        // listener the latest call stored.
        confirmListener = listener

        val ok = getString(R.string.app_dialog_confirm)
        val buy = ""

        showDialog(
            message,
            ok,
            buy,
            object : ActionCallback {
                override fun onToggle(isChecked: Boolean) {
                }

                // Confirm goes to onConfirm and dismiss goes to onCancel2; the cancel callback
                // does nothing.
                override fun onConfirm() {
                    if (confirmListener != null) {
                        confirmListener!!.onConfirm()
                    }
                }

                override fun onCancel() {
                }

                override fun onDismiss() {
                    if (confirmListener != null) {
                        confirmListener!!.onCancel2()
                    }
                }

                override fun onReset() {
                }
            })
    }

    interface ConfirmListener {
        fun onConfirm()

        fun onCancel2()
    }

    /**
     * showMessageDialog passes this no-op listener for plain messages.
     */
    class EmptyConfirmListener : ConfirmListener {
        override fun onConfirm() {}
        override fun onCancel2() {}
    }
}
