/*
 * Fetches the ad list from TnkCore.serviceTask and resumes the given continuation with the sum of
 * pointAmount over all parsed items. It is the producer side of the suspendCancellableCoroutine in
 * TotalEarnPointLoader.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.repository.rpc.parser.AdListParser
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import com.tnkfactory.framework.vo.ValueObject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

internal class AdListPointSum(
    private val continuation: CancellableContinuation<Long>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = TnkCore.serviceTask.getAdList()
        val adList = ArrayList<AdListVo>()
        if (result is ResultState.Success) {
            try {
                adList.addAll(
                    AdListParser.parseAdListItem(
                        (result.value as ValueObject).get("ad_list") as ValueObject
                    )
                )
                // Example: items worth 100, 250 and 0 resume with 350.
                var pointSum = 0L
                for (listVo in adList) {
                    pointSum += listVo.pointAmount
                }
                continuation.resume(pointSum)
                // Returning here keeps the fallback resume below from running a second time.
                return
            } catch (ignored: Exception) {
                // ignored
            }
        }
        // Reached on a non-Success result or on any parse or cast exception, such as a missing
        // ad_list, so the caller sees 0.
        continuation.resume(0L)
    }
}
