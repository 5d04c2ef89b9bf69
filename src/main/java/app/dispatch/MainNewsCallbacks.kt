package app.dispatch

import app.flow.HotDealCallback
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import app.webtoon.ui.MainFragment
import app.main.MainActivity
import com.solsaza.zzamtoon_n.network.vo.ResWebtoon
import o9.a_2

/**
 * Handles the main news callbacks and maps a class's supertypes through [target].
 */
class MainNewsCallbacks(val target: Any) : HotDealCallback, a_2.c_2 {

    /**
     * The layout is ignored; only the text view becomes the target.
     */
    constructor(layout: RelativeLayout, textView: TextView) : this(textView)

    override fun onMoreClick() {
        val fragment = target as HomeFragment
        fragment.fbLogEventUtil.logAnalyticsEvent(null, "action_main_news_more")
        // Throws if the fragment is not attached to a MainActivity.
        val activity = (fragment.mActivity as MainActivity?)!!
        activity.getMainBinding().bottomNavigation.setSelectedByPosition(2)
        val newFragment = MainFragment()
        newFragment.arguments = Bundle().apply {
            // An empty target index is passed rather than omitting the extra.
            putString("extra_target_idx", "")
        }
        activity.showFragment(newFragment, false)
    }

    override fun onWebtoonClick(webtoon: ResWebtoon) = (target as HomeFragment).openWebtoonEpisode(webtoon)

    /**
     * Only the target built as o8.l supports this; supertypes whose descriptor is not p8.e_2 are
     * dropped.
     */
    override fun a(node: Any): Iterable<C8.f_2> {
        val mapper = target as o8.l
        return (node as p8.e_2).i().i().mapNotNull {
            (it.K0().m()?.a() as? p8.e_2)?.let { descriptor -> mapper.f(descriptor) }
        }
    }
}
