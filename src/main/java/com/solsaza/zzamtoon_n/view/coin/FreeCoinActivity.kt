/*
 * Hosts the free-coin screen for a logged-in user: a toolbar over tabs whose order comes from a
 * colon-separated preference string. Pages change only through tab selection. A user who is not
 * logged in is sent to the login launcher, and no tabs are built. initTabs can run again from
 * onNewIntent and first tears down the previous mediator and tab listener. Offerwall selections
 * arrive through onSelected, and a fully granted permission request rebuilds the "appang" page in
 * place.
 */
package com.solsaza.zzamtoon_n.view.coin

import app.certify.TopInsetsListener
import app.account.BottomInsetsListener

import androidx.core.os.bundleOf

import app.binding.TabToolbarPagerHolder

import app.home.HomeActivity
import pages.TabPageChangeCallback
import pages.TabConfigurator

import app.home.HomeActivity.ConfirmListener

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FreeCoinDialogRunnable
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.solsaza.zzamtoon_n.R

import app.di.AppLogger

class FreeCoinActivity : HomeActivity(), CoinOfferwallFragment.CoinSelectionListener {
    lateinit var binding: TabToolbarPagerHolder

    /**
     * SEQ
     */
    val tabSequence = ArrayList<String>()
    /**
     * Kept so a later initTabs can detach and remove them before wiring new ones; otherwise
     * repeated calls would stack listeners on the same TabLayout.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedCallback: TabPageChangeCallback? = null
    var sourceType = ""
    val handler = Handler(Looper.getMainLooper())
    val delayMillis = 100

    /**
     * Selections are dropped while sourceType is "appang" or loginPending is true. Otherwise the
     * dialog runnable is posted to the main looper after delayMillis, 100 ms.
     */
    override fun onSelected(box: String?, type: String?) {
        if (sourceType == "appang") return
        if (loginPending) return
        handler.postDelayed(FreeCoinDialogRunnable(this@FreeCoinActivity, box, type, 1), delayMillis.toLong())
    }

    var loginPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = TabToolbarPagerHolder.inflate(layoutInflater)
        binding = root
        setContentView(root.root)

        // Returning here leaves the inflated layout on screen with no toolbar, adapter or tabs set
        // up.
        if (!loginUser.isLoggedIn) {
            loginLauncher.launch(bundleOf("extra_type" to "login"))
            return
        }

        // light status bar icons
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        binding.apply {
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, TopInsetsListener())
            ViewCompat.setOnApplyWindowInsetsListener(viewPager, BottomInsetsListener())
        }
        initTabs()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent ends the screen; a non-null one rebuilds the tabs from the currently
        // stored sequence.
        if (intent != null) initTabs()
        else finish()
    }

    private fun initTabs() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle("")
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_nav_back)
        }
        val freeChargeSeqRaw = appPref.preferences.getString("free_charge_seq", "")
        // An absent or empty sequence closes the screen; finish() returns Unit, so this line both
        // finishes and exits initTabs.
        if (freeChargeSeqRaw.isNullOrEmpty()) return finish()

        // INIT SEQ
        AppLogger.debug("## initTab :: seq :: $freeChargeSeqRaw")
        // For example, "a:appang:b" becomes tabSequence [a, appang, b], which puts the "appang"
        // page at index 1. The list is cleared first so a rebuild does not append to the old
        // order.
        val sequence = freeChargeSeqRaw.split(":").toTypedArray()
        tabSequence.clear()
        tabSequence.addAll(sequence.toList())
        tabMediator?.detach()
        tabSelectedCallback?.let { binding.tabLayout.removeOnTabSelectedListener(it) }

        /**
         * DISABLE USER INPUT
         */

        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // A fresh adapter is built on every call, so pages from an earlier sequence are not
        // reused.
        binding.viewPager.adapter = FreeCoinPagerAdapter(this@FreeCoinActivity)
        val callback = TabPageChangeCallback(this@FreeCoinActivity)
        tabSelectedCallback = callback
        binding.tabLayout.addOnTabSelectedListener(callback)
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(this@FreeCoinActivity)).also { it.attach() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("InlinedApi")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only request code 987. The first result that is not granted shows a toast and
        // stops. If the system would not show a rationale for GET_ACCOUNTS, a confirm dialog also
        // offers the app's settings page.
        if (requestCode == 987) {
            if (grantResults.isEmpty()) return
            val iterator = grantResults.iterator()
            var grantResult: Int
            while (iterator.hasNext()) {
                grantResult = iterator.next()
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this@FreeCoinActivity, R.string.common_permission, Toast.LENGTH_LONG).show()
                    if (!(ActivityCompat.shouldShowRequestPermissionRationale(this@FreeCoinActivity, Manifest.permission.GET_ACCOUNTS))) {
                        showConfirmDialog(
                            getString(R.string.common_permission_text),
                            object : ConfirmListener {
                                override fun onConfirm() {
                                    val uri = Uri.fromParts("package", packageName, null)
                                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri))
                                }
                            }
                        )
                    }
                    return
                }
            }

            // Reached only when every result is granted. The new fragment, tagged "appang",
            // replaces the page at the index of "appang" in tabSequence; indexOf yields -1 if the
            // sequence lacks that entry.
            val fragment = CoinOfferwallFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_type", "appang")
                }
            }
            (binding.viewPager.adapter as FreeCoinPagerAdapter).replace(tabSequence.indexOf("appang"), fragment)

        }
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
