/*
 * Shows the cut list as tabbed pages under a custom toolbar. onCreate inflates the layout, adds
 * inset listeners to the toolbar and pager, and puts the title in a TextView inside the toolbar.
 * It then loads the tab labels, gives the pager its adapter and links tabs to pages with a
 * TabLayoutMediator. A boolean intent extra can open the second tab first. The options menu adds a
 * home action that logs an event and starts the main activity.
 */
package com.solsaza.zzamtoon_n.view.main.cut

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.google.android.material.tabs.TabLayoutMediator

import com.solsaza.zzamtoon_n.R

import app.home.HomeActivity

import app.binding.TabToolbarPagerHolder

import ui.cutlist.CutPagerAdapter
import ui.cutlist.CutTabConfigurator
import ui.cutlist.ToolbarInsetsListener
import ui.cutlist.PagerInsetsListener

class CutListActivity : HomeActivity() {

    private lateinit var binding: TabToolbarPagerHolder
    /**
     * Assigned in onCreate before the adapter and mediator are created; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mTabs: Array<out String>
    private var startWithCharacter = false // 캐릭터 탭으로 바로 시작되는지 여부

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be assigned here, before the lines below read binding.toolbar and
        // binding.viewPager.
        setContentView(TabToolbarPagerHolder.inflate(layoutInflater).also { binding = it }.root)

        intent?.apply {
            startWithCharacter = getBooleanExtra("extra_start_with_character", false)
        }

        binding.toolbar.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, ToolbarInsetsListener(0))
        }
        binding.viewPager.apply {
            ViewCompat.setOnApplyWindowInsetsListener(this, PagerInsetsListener(0))
        }

        setSupportActionBar(binding.toolbar)

        // title text inside the toolbar
        binding.toolbar.findViewById<TextView>(R.id.txt_cut_toolbar_title).text = getString(R.string.cut_list_title)

        supportActionBar?.apply {
            // The built-in title is blanked so only the custom title TextView shows.
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_white)
        }

        mTabs = resources.getStringArray(R.array.home_menu_tab)
        binding.viewPager.adapter = CutPagerAdapter(this)
        // attach() requires the pager to have an adapter already, which is why the adapter is set
        // on the line above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, CutTabConfigurator(this)).attach()

        if (startWithCharacter) {
            // Index 1 is the second tab, chosen only after the adapter and tabs are in place.
            binding.viewPager.currentItem = 1
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()

                return true
            }

            R.id.action_home -> {
                fbLogEventUtil.logAnalyticsEvent(null, "action_home") //acitonBarMenu
                // This branch does not return true, so the event falls through to the superclass
                // handler as well.
                HomeActivity.Companion.startMainActivity(this, "N", 6)
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
