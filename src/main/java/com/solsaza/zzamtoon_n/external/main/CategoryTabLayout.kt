/*
 * Builds a bar of five category tabs from MainCategoryTabBinding and keeps at most one of them
 * selected. In init each tab gets a numeric tag and a click handler that leads to
 * setSelectedByTab. That method compares each tab's tag with the clicked view's tag, selects the
 * match and reports its tag to the TabSelectListener. Tapping the tab tagged 4 also stores a flag
 * in preferences and hides the NEW image. Selection can also be set by array position or by tab
 * text, and neither of these notifies the listener.
 */
package com.solsaza.zzamtoon_n.external.main

import app.webtoon.adapter.CategoryClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.edit
import binding.MainCategoryTabBinding
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTab
import app.di.AppLogger
import app.di.AppPreferences

class CategoryTabLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    lateinit var appPref: AppPreferences

    lateinit var mTabs: Array<MainCategoryTab>
    private val tabBinding: MainCategoryTabBinding
    private lateinit var tabTag: IntArray

    private var tabListener: TabSelectListener? = null

    init {
        appPref = AppPreferences(context)

        tabBinding = MainCategoryTabBinding.inflate(LayoutInflater.from(context), this, false)
        addView(tabBinding.root)

        mTabs = arrayOf(
            tabBinding.tabFinish, tabBinding.tabHome, tabBinding.tabPoint, tabBinding.firstTab, tabBinding.secondTab
        )

        for (tab in mTabs) {
            tab.setOnClickListener(CategoryClickListener(1, this, tab))
        }

        tabTag = intArrayOf(0, 1, 2, 3, 4, 5)

        // Tags are shifted by one, so mTabs[0] (tabFinish) gets 1 and mTabs[4] (secondTab) gets 5,
        // while tabTag[0] is never given out.
        mTabs.forEachIndexed { index, tab ->
            // 탭 태그는 tabTag의 두 번째 값부터 순서대로 부여
            val customTag = tabTag[index + 1]
            tab.setCustomTag(customTag)
            tab.setClickListener { _, _ ->
                setSelectedByTab(tab)
            }
        }
    }

    fun setFinishTabNewIcon(boolean: Boolean) {
        // In mTabs order, index 3 is tabBinding.firstTab, which init tags as 4.
        mTabs[3].setNewImage(boolean)
    }

    /**
     * Position is an index into mTabs, not a tag, so a value outside 0..4 leaves every tab
     * deselected.
     */
    fun setSelectedByPosition(position: Int) {
        for (i in mTabs.indices) {
            val tab = mTabs[i]
            tab.setSelected(position == i)
        }
    }

    fun setSelectedByTab(view: MainCategoryTab) {
        AppLogger.verbose("setSelected :: getTag() :: ${view.tag}")

        // 완결 탭 클릭 시 NEW 아이콘 노출 확인 공통저장
        if (view.tag == 4) {
            // The edit block from core-ktx commits with apply() by default, so the write to disk
            // is asynchronous.
            appPref.preferences.edit { putBoolean("isClickFinishTab", true) }
            setFinishTabNewIcon(false)
        }

        for (i in mTabs.indices) {
            // Both tags must be Int, since a null or non-Int tag throws ClassCastException here.
            if (mTabs[i].tag as Int == view.tag as Int) {
                mTabs[i].setSelected(true)

                // No callback is sent while the listener is null, and indexes are passed as empty
                // strings.
                tabListener?.onTabChanged(false, mTabs[i].tag as Int, "", "")
            } else {
                mTabs[i].setSelected(false)
            }
        }
    }

    // 제목이 일치하는 탭만 선택
    fun setSelectedByTitle(title: String) {
        for (i in mTabs.indices) {
            val tab = mTabs[i]
            // A title that matches no tab leaves them all deselected.
            val isSelected = tab.text.equals(title)
            tab.setSelected(isSelected)
        }
    }

    // 클릭 리스너
    interface TabSelectListener {
        fun onTabChanged(fromQuickMenu: Boolean, tag: Int, targetIdx: String?, tabIdx: String)
        fun onTabClicked(tag: Int, tabStr: String?)
    }

    // A tab's own click hands its tag and title on.
    fun interface TabListener {
        fun onTabAction(tag: Int, text: String)
    }

    fun setTabListener(listener: TabSelectListener?) {
        // Passing null detaches the listener, so later tab clicks report to nobody.
        tabListener = listener
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
