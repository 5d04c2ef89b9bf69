/*
 * Extends MainActivity so that the restore action logs a RESTORE analytics event and then restores
 * purchases through a PurchaseViewModel. The other overrides only call their superclass.
 */
package com.solsaza.zzamtoon_n.external.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.main.MainActivity
import kotlinx.coroutines.launch
import viewmodel.PurchaseViewModel

class MainRenewActivity : MainActivity() {
    private val viewModel by viewModels<PurchaseViewModel>()

    override fun onClickRestore() {
        getAnalytics().logAnalyticsEvent(null, "RESTORE")
        // lifecycleScope is cancelled when the activity is destroyed, and an unfinished restore
        // stops with it.
        lifecycleScope.launch {
            viewModel.restorePurchases("Restore button")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshView() {
        super.refreshView()
    }
}
