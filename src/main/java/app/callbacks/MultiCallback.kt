/*
 * One object serving three unrelated callback roles, each casting target to the type it needs. A
 * permission result continues the intro system check, a scroll change toggles the home fragment's
 * floating banner, and a task completion starts an intent. Each instance can usefully fill just
 * one role, because target can be only one of these types and the other roles fail at the cast.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.di.AppLogger
import app.dispatch.HomeFragment
import app.util.IntentUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.solsaza.zzamtoon_n.view.intro.IntroActivity

class MultiCallback(val target: Any) :
    ActivityResultCallback<Boolean>,
    NestedScrollView.OnScrollChangeListener,
    OnCompleteListener<Any> {

    override fun onActivityResult(result: Boolean) {
        val activity = target as IntroActivity
        val isGranted = result as Boolean
        AppLogger.debug("## Android 13 알림 런타임 권한 체크 :: isGranted :: $isGranted")
        // The permission result is only logged. The system check proceeds whether or not the
        // permission was granted.
        activity.proceedWithSystemCheck(activity.systemCheck)
    }

    // Shows or hides the floating banner while the page scrolls.
    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val fragment = target as HomeFragment
        // Nothing is toggled unless the banner has a floating flag set.
        if (fragment.binding.floatingBanner.hasFloating) {
            if (fragment.binding.floatingBanner.visibility != View.VISIBLE) {
                // With scrollY at 0 or more, a hidden banner is shown on any scroll event. A
                // visible banner is hidden only when scrolled back to the top, at scrollY 0.
                if (nestedScrollView.scrollY >= 0) {
                    fragment.binding.floatingBanner.startAnimation(fragment.showAnimation)
                    fragment.binding.floatingBanner.visibility = View.VISIBLE
                }
            } else if (nestedScrollView.scrollY <= 0) {
                fragment.binding.floatingBanner.startAnimation(fragment.hideAnimation)
                fragment.binding.floatingBanner.visibility = View.GONE
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        IntentUtil.start(target as Intent)
    }
}
