/*
 * Hosts a tabbed screen whose pages are web views. Tab titles come from a string array, which also
 * fixes the page count, and each page is a WebViewFragment that loads a per-tab URL with common
 * parameters and requires login. The starting tab comes from the launching intent, and any alarm
 * passed in goes to checkAlarm. The fragments call back through WebViewListener, and onPaused and
 * onResumed lock and unlock swiping on the CustomViewPager.
 */
package com.solsaza.zzamtoon_n.view.mylib

import databinding.ActivityMyLibBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.Alarm

import app.home.HomeActivity
import app.setting.WebViewFragment
import app.setting.WebViewFragment.WebViewListener
import app.di.AppLogger
import app.di.UrlBuilder

class MyLibActivity : HomeActivity(), WebViewListener {

    /**
     * Set in onCreate; lockScroll and unlockScroll force-unwrap it, so they must not run before
     * then.
     */
    var binding: ActivityMyLibBinding? = null
    lateinit var mTabs: Array<String>

    companion object {
        val DEFAULT_TAB = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityMyLibBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        // Falls back to DEFAULT_TAB, the first page, when the extra is absent.
        var startTab = this.intent.getIntExtra("mylib_start_tab", DEFAULT_TAB)
        this.binding = binding

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.btn_back)
        }

        // Must be loaded before the adapter is attached, because getCount reads its size.
        mTabs = resources.getStringArray(R.array.my_lib_tabs)

        // Init Adapter
        val sectionsPagerAdapter = TabsPagerAdapter(supportFragmentManager)
        binding.run {
            pager.run {
                adapter = sectionsPagerAdapter
            }
            tabLayout.run {
                // Creates one tab per adapter page, so tabCount equals mTabs.size and mTabs[i]
                // stays in range. The adapter does not override getPageTitle, so these tabs have
                // no text; the loop supplies titles through custom views.
                setupWithViewPager(pager)
                for (i in 0 until tabCount) {
                    val tab: TabLayout.Tab = getTabAt(i)!!
                    val inflater = LayoutInflater.from(applicationContext)
                    val viewTab = inflater.inflate(R.layout.item_tab, null)

                    val tabText = viewTab.findViewById<TextView>(R.id.tabText)
                    tabText.text = mTabs[i]

                    tab.customView = viewTab
                    tab.view.setOnClickListener(View.OnClickListener { v: View? ->
                    })
                }
                // Set after the tabs are bound so the tab strip follows the selection. ViewPager
                // clamps an out-of-range value to a valid page.
                pager.currentItem = startTab
            }
        }

        val alarm = this.intent.getParcelableExtra<Alarm>("res_alarm")
        AppLogger.log("## alarm :: $alarm")
        checkAlarm(alarm)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Off-screen pages stop at STARTED, and only the visible page reaches RESUMED.
     */
    inner class TabsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Called once per position while the manager holds no fragment for it; a recreated
         * fragment gets its arguments restored, but its listener is set only here.
         */
        override fun getItem(position: Int): Fragment {
            val rootUrl     = getString(R.string.hostname)
            // Positions past 2 get an empty base URL, leaving only the common parameters.
            val fragUrl = when (position) {
                0    -> rootUrl + getString(R.string.webview_push)
                1    -> rootUrl + getString(R.string.webview_favorites)
                2    -> rootUrl + getString(R.string.webview_recents)
                else -> ""
            }

            return WebViewFragment().apply {
                val url: String = UrlBuilder(this@MyLibActivity).appendCommonParams(fragUrl)
                val bundle = Bundle()
                bundle.putString("extra_url", url)
                bundle.putBoolean("extra_required_login", true)
                arguments = bundle
                // The fragment reports its load state back here, which drives lockScroll and
                // unlockScroll.
                listener = this@MyLibActivity
            }
        }

        override fun getCount(): Int {
            return mTabs.size
        }
    }

    // The web page pauses the pager's swipes while it loads.
    override fun onPaused() = lockScroll()

    override fun onResumed() = unlockScroll()

    fun lockScroll() {
        this.binding!!.pager.setScrollEnable(false)
    }

    fun unlockScroll() {
        this.binding!!.pager.setScrollEnable(true)
    }
}
