/*
 * Waits 500 ms, then runs StartFilterApplyTask for the held view on the main dispatcher so the
 * filter step runs on the main thread.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.AdListViewImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class AdListDelayedLoader(
    private val adListView: AdListViewImpl
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        withContext(Dispatchers.Main, StartFilterApplyTask(adListView))
    }
}
