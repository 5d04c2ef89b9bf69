package app.ui.listener

import android.view.KeyEvent
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHorizontalRecyclerViewDefault
import com.solsaza.zzamtoon_n.view.setting.SettingActivity

/**
 * 결과 처리 핸들러.
 * [kind] 로 대상(HomeHorizontalRecyclerViewDefault 또는 SettingActivity)별 본문을 분기한다.
 */
class WebtoonLoadHandler(val target: KeyEvent.Callback, val kind: Int) : Function1<Any, Any?> {

    /**
     * Kind 0 expects a ResWebtoon and a HomeHorizontalRecyclerViewDefault target. Any other kind
     * expects a ResBase and a SettingActivity. A mismatched pair throws ClassCastException.
     */
    override fun invoke(arg: Any): Any? = when (kind) {
        0 -> {
            val webtoonLoad = arg as ResWebtoon
            val viewTarget: HomeHorizontalRecyclerViewDefault = target as HomeHorizontalRecyclerViewDefault
            // Nothing happens when no click listener is set.
            viewTarget.webtoonClickListener?.onWebtoonClick(webtoonLoad)
            Unit
        }
        else -> {
            val res = arg as ResBase
            val activity: SettingActivity = target as SettingActivity
            activity.updateMenuAndUser(res.menu, res.user)
            // After the menu update, the viewer auto-continue preference is saved from the
            // switch's current state.
            activity.appPref.setViewerAutoContinue(activity.binding.switchViewerKeepGoing.isChecked)
            Unit
        }
    }
}
