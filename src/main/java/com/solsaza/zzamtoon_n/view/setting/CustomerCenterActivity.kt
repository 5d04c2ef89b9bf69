/*
 * Shows the customer center as a toolbar screen with a tab strip over a ViewPager2, one web page
 * per tab: notices, FAQ and a login-gated app Q&A. onCreate reads the start tab and an optional
 * notice number from the launching intent and passes them to setupTabs. setupTabs builds the
 * toolbar, the adapter and the tab mediator. Any login result rebuilds the whole set without a
 * notice number, and both back and the toolbar close button finish the activity.
 */
package com.solsaza.zzamtoon_n.view.setting

import app.account.CryptoKeyParserAndInsetListener
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import app.binding.LinearTabToolbarBinding
import app.setting.BaseCustomerCenterActivity
import app.setting.WebViewFragment
import tabs.TabConfigStrategy
import app.webview2.AuthWebViewFragment

class CustomerCenterActivity : BaseCustomerCenterActivity() {
    var binding: LinearTabToolbarBinding? = null
    /**
     * Tab selected after each setupTabs call; it comes from the cs_start_tab extra and defaults to
     * 0, the notice tab.
     */
    var currentTabPosition: Int = 0
    /**
     * Tab titles; their count also sets the pager's page count, so any position past 2 gets the
     * notice page.
     */
    lateinit var mCSTabs: Array<String>

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LinearTabToolbarBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.root, CryptoKeyParserAndInsetListener(3))
        }
        currentTabPosition = intent.getIntExtra("cs_start_tab", 0)
        // A string extra wins; otherwise the int extra from the modal becomes text, so 15 becomes
        // "15" and a missing value becomes "0".
        val noticeNo = intent.getStringExtra("extra_notice_no")
            ?: intent.getIntExtra("extra_notice_no_from_modal", 0).toString()
        // "0" means no specific notice to open
        val filteredNoticeNo = if (noticeNo != "0") noticeNo else null
        setupTabs(filteredNoticeNo)
    }

    override fun onLoginResult(intent: Intent?) {
        super.onLoginResult(intent)
        intent?.let {
            // Rebuilds the tabs with an empty notice number, so the notice tab falls back to its
            // default path.
            setupTabs("")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * binding must already be set, since each binding!! here throws otherwise. Each call replaces
     * the adapter, attaches a new mediator and moves back to currentTabPosition.
     */
    fun setupTabs(noticeNo: String?) {
        mCSTabs = resources.getStringArray(R.array.customer_center_tabs)
        setSupportActionBar(binding!!.toolbar)
        binding!!.toolbar.findViewById<TextView>(R.id.web_title).text = getString(R.string.txt_title_customercenter)
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.icon_close)
        val viewPagerAdapter = object : FragmentStateAdapter(this@CustomerCenterActivity) {
            override fun getItemCount(): Int = mCSTabs.size

            override fun createFragment(position: Int): Fragment {
                val loadUrl = this@CustomerCenterActivity.getString(R.string.default_help_url)
                return when (position) {
                    1 -> {
                        WebViewFragment().apply { arguments = Bundle().apply { putString("extra_url", (loadUrl + this@CustomerCenterActivity.getString(R.string.default_help_customer_faq))); putBoolean("extra_required_login", false) } }
                    }
                    2 -> {
                        // Only this tab uses AuthWebViewFragment and sets extra_required_login to
                        // true.
                        AuthWebViewFragment().apply { arguments = Bundle().apply { putString("extra_url", "$loadUrl${this@CustomerCenterActivity.getString(R.string.default_help_customer_app_qna)}"); putBoolean("extra_required_login", true) } }
                    }
                    else -> {
                        // With a notice number, every "/no/" in the notice path, slashes included,
                        // is replaced by the bare number before the base URL is prefixed; a null
                        // or empty number keeps the path unchanged.
                        val targetUrl = (loadUrl + if (noticeNo.isNullOrEmpty()) this@CustomerCenterActivity.getString(R.string.default_help_customer_notice) else this@CustomerCenterActivity.getString(R.string.default_help_customer_notice).replace("/no/", noticeNo))
                        WebViewFragment().apply { arguments = Bundle().apply { putString("extra_url", targetUrl); putBoolean("extra_required_login", false) } }
                    }
                }
            }
        }
        binding!!.viewPager.adapter = viewPagerAdapter
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, TabConfigStrategy(this, 1)).attach()
        binding!!.viewPager.currentItem = currentTabPosition
    }
}
