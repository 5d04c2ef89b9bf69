/*
 * Applies one response to a screen chosen by caseIndex. Case 0 stores a genre list on
 * GenreTabFragment. Case 1 builds MainFragment's day-of-week tabs from a ResToonData, and case 2
 * or any other index shows a cut-load error when a Boolean flag is true. Case 1 runs in a fixed
 * order: user and menu data, update flags and target day, the tab list and dowByIndex, then the
 * pager adapter and TabLayoutMediator, and last the page selection, which reads dowByIndex.
 */
package app.ranking

import com.solsaza.zzamtoon_n.R
import android.text.TextUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.network.vo.ResGenre
import com.solsaza.zzamtoon_n.network.vo.ResToonData
import com.solsaza.zzamtoon_n.view.cut.CharacterDetailActivity
import app.episode.DetailFragment
import app.di.AppLogger
import tabconfig.TabConfigCallback
import app.webtoon.ui.MainFragment
import app.webtoon.ui.TabPagerAdapter
import java.util.ArrayList

/**
 * `caseIndex`에 따라 `target`(Fragment/Activity)에 응답 결과를 전달합니다.
 */
class TabResponseCallback(
    private val target: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                (target as GenreTabFragment).let { fragment ->
                    fragment.genreList = p1 as ArrayList<ResGenre>?
                }
            }

            1 -> {
                (target as MainFragment).let { fragment ->
                    val toonData = p1 as ResToonData
                    val dowByIndex = fragment.dowByIndex
                    fragment.loginUser.setCommonMenu(toonData.menu)
                    fragment.loginUser.setUserInfo(toonData.user)
                    // Each flag is true only when its update_yn is exactly "Y"; a missing section
                    // gives false.
                    fragment.tenDaysUpdate = toonData.tab_10days?.update_yn == "Y"
                    toonData.new_update?.update_yn == "Y"
                    fragment.nextDayUpdate = toonData.update_nextday?.update_yn == "Y"
                    if (fragment.nextDayUpdate) {
                        // The target day wraps after 7, e.g. currentDow 7 gives 8, which is reset
                        // to 1.
                        fragment.targetDow = fragment.currentDow + 1
                        if (fragment.targetDow > 7) {
                            fragment.targetDow = 1
                        }
                    }
                    // When tab is null, mTabs and dowByIndex keep their previous contents.
                    toonData.tab?.let {
                        fragment.mTabs = it
                        // dowByIndex maps each tab position to that tab's dow as a string; entries
                        // for positions past the new list are left in place.
                        for (i in it.indices) {
                            val key = i
                            dowByIndex[key] = fragment.mTabs[i].dow.toString()
                        }
                    }
                    // The adapter is set before TabLayoutMediator.attach, which needs the
                    // ViewPager2 to already have an adapter.
                    fragment.binding.viewPager.adapter = TabPagerAdapter(
                        fragment,
                        fragment.childFragmentManager,
                        fragment.lifecycle
                    )
                    TabLayoutMediator(
                        fragment.binding.tabLayout,
                        fragment.binding.viewPager,
                        TabConfigCallback(fragment)
                    ).attach()
                    // currentDow is turned into a zero-based page position, e.g. 3 selects page 2.
                    fragment.binding.viewPager.currentItem = fragment.currentDow - 1
                    if (!TextUtils.isEmpty(fragment.targetIdx)) {
                        AppLogger.verbose("today :: from Epi Data :: mTargetIdx :: " + fragment.targetIdx)
                        // 요일 값이 targetIdx 와 같은 탭을 찾고, 없으면 -1
                        var targetKey = -1
                        // The first entry whose dow equals targetIdx wins; later matches are
                        // skipped.
                        for ((key, value) in dowByIndex) {
                            AppLogger.verbose("## entry key :: $key | value :: $value")
                            if (value == fragment.targetIdx) {
                                targetKey = key
                                break
                            }
                        }
                        AppLogger.debug("## targetKey :: $targetKey")
                        // This replaces the position chosen from currentDow above.
                        fragment.binding.viewPager.currentItem = targetKey
                    }
                }
            }

            2 -> {
                (target as CharacterDetailActivity).let { activity ->
                    if (p1 as Boolean) {
                        activity.showMessage(activity.getString(R.string.cut_load_error))
                    }
                }
            }

            else -> {
                (target as DetailFragment).let { fragment ->
                    if (p1 as Boolean) {
                        fragment.showMessageDialog(fragment.getString(R.string.cut_load_error))
                    }
                }
            }
        }
    }
}
