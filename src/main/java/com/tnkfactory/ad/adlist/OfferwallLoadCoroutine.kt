/*
 * Suspend entry point that starts a TnkCore.load request and executes it. Success goes to an
 * EarnPointSumCallback built from the offerwall, scope and listener, and errors go to an
 * ErrorCallbackLauncher built from the same scope and listener.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.TnkResultListener
import com.tnkfactory.ad.rwd.TnkCore

internal suspend fun offerwallLoadCoroutine(
    offerwall: TnkOfferwall,
    lifecycleScope: LifecycleCoroutineScope,
    listener: TnkResultListener
) {
    TnkCore.load()
        .setOnSuccess(EarnPointSumCallback(offerwall, lifecycleScope, listener))
        .setOnError(ErrorCallbackLauncher(lifecycleScope, listener))
        .execute()
}
