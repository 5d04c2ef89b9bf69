/*
 * Shows the coin history screen: a toolbar over a tab layout bound to a ViewPager2 whose pages
 * come from HistoryPagerAdapter. onCreate stores the binding first, because the inset listeners,
 * initToolbar and the tab setup all read it. The back key and the toolbar's up button both just
 * finish the activity.
 */
package com.solsaza.zzamtoon_n.view.coin

import titles.TabTitleStrategy

import android.os.Bundle
import android.view.MenuItem

import androidx.core.view.ViewCompat

import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R

import app.binding.TabToolbarPagerHolder

import pages.BaseToolbarActivity
import pages.HistoryPagerAdapter

import ui.cutlist.PagerInsetsListener
import ui.cutlist.ToolbarInsetsListener

class CoinHistoryActivity : BaseToolbarActivity() {

    var binding: TabToolbarPagerHolder? = null

    /**
     * TAB TITLE
     */
    lateinit var tabTitles:Array<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = TabToolbarPagerHolder.inflate(layoutInflater)
        binding = root
        setContentView(root.root)

        binding?.apply {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, ToolbarInsetsListener(1))
            ViewCompat.setOnApplyWindowInsetsListener(viewPager, PagerInsetsListener(3))
        }

        initToolbar()
        initToolbar()

        // TAB
        tabTitles = resources.getStringArray(R.array.coin_history_tab_title)
        // tabTitles is filled before attach(), which configures every tab at once through
        // TabTitleStrategy. Because it is lateinit, any read before that assignment throws.
        binding!!.viewPager.adapter = HistoryPagerAdapter(this)

        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TabTitleStrategy(this)).attach()

    }

    override fun initToolbar() {

        setSupportActionBar(binding!!.toolbar)
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_nav_back)

    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * BACK KEY
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * HEADER BACK BUTTON LISTENER
     *
     * @param item MENU ITEM
     * @return TRUE MENU ITEM SELECT, FALSE ~NOT SELECT
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only the home/up item is consumed here; every other item falls through to the
        // superclass.
        when (id) {
            android.R.id.home -> {               // SIDE BUTTON CLICK
                finish()
                return true
            }
            else -> {}
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
