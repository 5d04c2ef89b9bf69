/*
 * Keeps the character detail screen's header and arrows in step with the pager. Selecting a page
 * stores its position in the activity's currentIndex and copies that page's cut text into the
 * views. When scrolling settles, the idle handler reads that stored index back, updates the arrows
 * and asks the activity to load details.
 */
package com.solsaza.zzamtoon_n.view.cut

import android.text.TextUtils
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.di.AppLogger

class CharacterDetailPageListener(val activity: CharacterDetailActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(pos: Int) {
        AppLogger.verbose("onPageSelected :: pos :: $pos")
        // Stored first because the lookup below and the later idle handler both read currentIndex
        // rather than pos.
        activity.currentIndex = pos
        val itemCut = activity.pagerAdapter!!.getFragment(activity.currentIndex)
            ?.cut

        // If the fragment or cut is missing, or a field is empty, each view is set to blank so the
        // previous page's text does not remain. The title gets the "- " prefix only when it is not
        // empty.
        activity
            .binding!!
            .descriptionText
            .text = if (itemCut == null || TextUtils.isEmpty(itemCut.description)) "" else itemCut.description

        //타이틀
        activity
            .binding!!
            .textTitle
            .text =
            if (itemCut == null || TextUtils.isEmpty(itemCut.title)
            ) ""
            else "- " + itemCut.title

        activity
            .binding!!
            .textCharacterName
            .text = if (itemCut == null || TextUtils.isEmpty(itemCut.character_name)) "" else itemCut.character_name
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Dragging and settling states are ignored, so the rest of this method runs once per
        // finished swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            AppLogger.verbose("onPageScrollStateChanged :: SCROLL_STATE_IDLE :: mCurrentPos :: " + activity.currentIndex)
            AppLogger.verbose("##### first cut idx :: " + activity.firstCutIdx)
            AppLogger.verbose("##### last cut idx :: " + activity.lastCutIdx)

            val pageFragment = activity.cutFragments[activity.currentIndex]
            activity.currentCutIdx = pageFragment?.getCutIdx()
            AppLogger.verbose("mCurrentCutIdx :: " + activity.currentCutIdx)
            // At either end the method returns early. With firstCutIdx 3 and current cut 3, the
            // left arrow hides, the right arrow keeps its old visibility and no request is made.
            // With cut 5 and lastCutIdx 9, both arrows show and the code goes on.
            if (activity.currentCutIdx== activity.firstCutIdx) {
                //첫번째 컷에서는 좌측 화살표 비활성화
                activity.binding!!.leftArrow.visibility = View.INVISIBLE
                return
            } else {
                activity.binding!!.leftArrow.visibility = View.VISIBLE
            }
            if (activity.currentCutIdx== activity.lastCutIdx) {
                //마지막 컷에서는 우측 화살표 비활성화
                activity.binding!!.rightArrow.visibility = View.INVISIBLE
                return
            } else {
                activity.binding!!.rightArrow.visibility = View.VISIBLE
            }

            // The cut index is read again, this time through the adapter's getFragment, and not
            // from cutFragments.
            activity.currentCutIdx = activity.pagerAdapter!!.getFragment(activity.currentIndex)?.getCutIdx()
            AppLogger.verbose("onPageScrollStateChanged :: mCurrentCutIdx :: " + activity.currentCutIdx)

            // Reached only when the current cut is neither firstCutIdx nor lastCutIdx.
            activity.requestCharacterDetail(true)
        }
    }
}
