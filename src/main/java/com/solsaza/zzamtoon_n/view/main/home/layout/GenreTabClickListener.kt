/*
 * Selects a fixed tab of a genre tab layout whenever a title-change event arrives; selection
 * events are ignored.
 */
package com.solsaza.zzamtoon_n.view.main.home.layout

import app.di.AppLogger

class GenreTabClickListener(private val tabLayout: GenreCategoryTabLayout, private val tabIndex: Int):
    GenreCategoryTabLayout.GenreTabListener {
    override fun onTabSelected(pos: Int) {
    }

    override fun onTabTitleChanged(str: String) {
        AppLogger.verbose("onTabClicked :: $str")
        val tabs = tabLayout.mTabs
        // tabIndex must be a valid index into mTabs.
        tabLayout.setSelected(tabs[tabIndex])
    }
}
