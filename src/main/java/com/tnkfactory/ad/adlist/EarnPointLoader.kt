/*
 * Gets the earn point total from the offerwall in the current coroutine context, then switches to
 * the main dispatcher and runs IdCallbackTask built from onResult and that value.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkOfferwall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EarnPointLoader(
    private val offerwall: TnkOfferwall,
    private val onResult: (Long) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val earnPoint = offerwall.getEarnPoint()
        withContext(
            Dispatchers.Main,
            IdCallbackTask(
                onResult,
                earnPoint
            )
        )
    }
}
