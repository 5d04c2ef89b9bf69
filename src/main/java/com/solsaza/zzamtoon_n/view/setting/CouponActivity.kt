/*
 * Shows coupons in tabs: a pager backed by CouponPagerAdapter, linked to a TabLayout by
 * TabLayoutMediator, under a toolbar titled D_0000002. onCreate logs the User extra from the
 * intent, sets insets and the toolbar, then calls setupViewPager. onLoginResult calls
 * setupViewPager again when a result intent arrives. selectedPosition decides which tab the pager
 * opens on after each rebuild, and tabTitles is reloaded each time.
 */
package com.solsaza.zzamtoon_n.view.setting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.TextView

import androidx.core.view.ViewCompat

import app.binding.LinearToolbarTabBinding
import app.setting.BaseCouponActivity
import app.setting.PaddingInsetsListener
import app.setting.CouponPageListener
import app.setting.CouponPagerAdapter
import app.setting.CouponTabConfigurator
import app.di.AppLogger

import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.network.vo.User

class CouponActivity : BaseCouponActivity() {
    /**
     * Public field read by setupViewPager to choose the starting tab; nothing in this class
     * changes it from 0.
     */
    @JvmField var selectedPosition = 0
    /**
     * Filled from coupon_tab_array on each setupViewPager call; as it is lateinit, reading it
     * before the first call throws.
     */
    lateinit var tabTitles: Array<String>

    private lateinit var binding: LinearToolbarTabBinding

    override fun onLoginResult(intent: Intent?) {
        super.onLoginResult(intent)
        // A null result intent skips the rebuild and leaves the current pager as it is.
        if (intent != null) {
            AppLogger.debug("resultLogin :: selectedPosition :: $selectedPosition")
            setupViewPager()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // viewBinding
        binding = LinearToolbarTabBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent != null) {
            // 1. Android 13(API 33)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                val user = intent!!.getParcelableExtra("extra_user", User::class.java)
                AppLogger.debug("### getParcelableExtra(EXTRA_USER) :: " + user)
                // 2. 그 외 버전
            } else {
                // The as User? cast gives null when the extra is missing, but throws
                // ClassCastException if the extra is a Parcelable of another type.
                val user = intent!!.getParcelableExtra<Parcelable?>("extra_user") as User?
                AppLogger.debug("### getParcelableExtra(EXTRA_USER) :: " + user)
            }
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PaddingInsetsListener(0))

        // toolbar 설정
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            // The title goes into a TextView inside the toolbar, so the default action-bar title
            // is cleared below to keep it from showing as well.
            binding.toolbar.findViewById<TextView>(R.id.titleText).text =
                getString(R.string.D_0000002)

            // 기본으로 설정된 app title 제거
            actionBar.title = ""
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(R.drawable.page_back)
        }

        setupViewPager()
    }

    fun setupViewPager() {
        tabTitles = resources.getStringArray(R.array.coupon_tab_array)

        // Each call creates a new adapter, page-change listener and mediator for the same pager.
        binding.viewPager.adapter = CouponPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(CouponPageListener(this))
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            CouponTabConfigurator(this)
        ).attach()

        // Returning to selectedPosition keeps the selected tab after a rebuild; it starts at 0.
        binding.viewPager.currentItem = selectedPosition
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the activity and consumes the event; other items go to super.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
