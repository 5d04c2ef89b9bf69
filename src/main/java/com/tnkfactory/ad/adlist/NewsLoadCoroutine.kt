/*
 * Suspend entry point that starts TnkCore.loadWithNews and executes it. Success goes to a
 * NewsLoadSuccessHandler and errors go to a LoadErrorHandler, and both report to the listener
 * inside the given lifecycle scope.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.tnkfactory.ad.TnkResultListener
import com.tnkfactory.ad.rwd.TnkCore

internal suspend fun newsLoadCoroutine(
    lifecycleScope: LifecycleCoroutineScope,
    listener: TnkResultListener
) {
    TnkCore.loadWithNews()
        .setOnSuccess(NewsLoadSuccessHandler(lifecycleScope, listener))
        .setOnError(LoadErrorHandler(lifecycleScope, listener))
        .execute()
}
