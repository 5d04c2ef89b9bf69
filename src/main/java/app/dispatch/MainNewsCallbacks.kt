/*
 * Handles the main news section of the home screen. More logs an event, selects the third category
 * tab and shows a new MainFragment with an empty extra_target_idx, while a webtoon click opens its
 * episodes. Both paths cast target to HomeFragment.
 */
package app.dispatch

import app.flow.HotDealCallback
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import app.webtoon.ui.MainFragment
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon

/**
 * Handles the main news callbacks.
 */
class MainNewsCallbacks(val target: Any) : HotDealCallback {

    constructor(layout: RelativeLayout, textView: TextView) : this(textView)

    override fun onMoreClick() {
        val fragment = target as HomeFragment
        fragment.fbLogEventUtil.logAnalyticsEvent(null, "action_main_news_more")
        val activity = (fragment.mActivity as MainActivity?)!!
        activity.binding.categoryTab.setSelectedByPosition(2)
        val newFragment = MainFragment()
        newFragment.arguments = Bundle().apply {
            putString("extra_target_idx", "")
        }
        activity.showFragment(newFragment, false)
    }

    override fun onWebtoonClick(webtoon: ResWebtoon) = (target as HomeFragment).openWebtoonEpisode(webtoon)
}
