/*
 * Keeps the cut detail screen's text and navigation arrows matched to the pager. When a page is
 * selected, its position is saved to currentIndex and that page's cut fills the description, title
 * and subtitle views. When scrolling settles, the saved index is used to find the current cut.
 * Arrows are hidden at the first or last cut, and between them a fresh detail request is made.
 */
package com.solsaza.zzamtoon_n.view.cut

import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.solsaza.zzamtoon_n.R
import app.di.AppLogger

class CutDetailPageListener(val activity: CutDetailActivity ) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(pos: Int) {
        AppLogger.verbose("onPageSelected :: pos :: $pos")
        // Later reads in both callbacks use this stored index, not pos.
        activity.currentIndex = pos

        val itemCut = activity.pagerAdapter!!.getFragmentAt(activity.currentIndex)
            ?.cut

        // The description and subtitle views go blank when the cut or field is missing. The title
        // view is blank without a title. Otherwise it shows the title, a space, then the
        // unit_episode_large string filled with turn_order_text if that text is present. For
        // example, title "A" with empty turn_order_text gives "A ".
        activity
            .binding!!
            .descriptionText
            .text = if (itemCut == null || TextUtils.isEmpty(itemCut.description)) "" else itemCut.description


        //타이틀, 회차
        activity
            .binding!!
            .titleText
            .text = if (itemCut == null || TextUtils.isEmpty(
                itemCut.title
            )
        ) "" else itemCut.title + " " + (
            if (TextUtils.isEmpty(itemCut.turn_order_text)) "" else activity.getString(
                R.string.unit_episode_large,
                itemCut.turn_order_text
            )
        )

        //서브 타이틀
        activity
            .binding!!
            .subtitleText
            .text = if (itemCut == null || TextUtils.isEmpty(itemCut.title_sub)) "" else itemCut.title_sub
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Runs only after a swipe has fully stopped.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            AppLogger.verbose("onPageScrollStateChanged :: SCROLL_STATE_IDLE :: mCurrentPos :: " + activity.currentIndex)
            AppLogger.verbose("##### first cut idx :: " + activity.firstCutIdx)
            AppLogger.verbose("##### last cut idx :: " + activity.lastCutIdx)

            // The lookup here goes through pageFragments, and a null fragment leaves currentCutIdx
            // null before the comparisons below.
            val pageFragment = activity.pageFragments[activity.currentIndex]
            activity.currentCutIdx = pageFragment?.getCutIdx()
            AppLogger.verbose("mCurrentCutIdx :: " + activity.currentCutIdx)
            // With firstCutIdx 1 and current cut 1, the left arrow hides and the method returns.
            // The right arrow is then left as it was and no detail is requested. The last-cut
            // branch below works the same way for the right arrow.
            if (activity.currentCutIdx == activity.firstCutIdx) {
                //첫번째 컷에서는 좌측 화살표 비활성화
                activity.binding!!.leftArrow.visibility = View.INVISIBLE
                return
            } else {
                activity.binding!!.leftArrow.visibility = View.VISIBLE
            }

            if (activity.currentCutIdx == activity.lastCutIdx) {
                //마지막 컷에서는 우측 화살표 비활성화
                activity.binding!!.rightArrow.visibility = View.INVISIBLE
                return
            } else {
                activity.binding!!.rightArrow.visibility = View.VISIBLE
            }

            // The index is fetched again through the adapter's getFragmentAt before the request
            // that follows.
            activity.currentCutIdx = activity.pagerAdapter!!.getFragmentAt(activity.currentIndex)?.getCutIdx()
            AppLogger.verbose("onPageScrollStateChanged :: mCurrentCutIdx :: " + activity.currentCutIdx)

            // Reached only for cuts that equal neither firstCutIdx nor lastCutIdx.
            activity.requestCutDetail(true)
        }
    }
}
