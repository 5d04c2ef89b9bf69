/*
 * Returns the earn point total, reusing the offRepository cache when possible. Otherwise it sums
 * the ad list through AdListPointSum, adds the product point total and caches the result.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TotalEarnPointLoader(
    private val offerwall: TnkOfferwall
) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long {
        var totalPoint = 0L
        with(TnkCore) {
            // The cache wins when earnPoint is positive or a calculation began under 10 seconds
            // ago, even if that earlier result was 0.
            if (offRepository.earnPoint > 0 || offRepository.earnPointCalcTime > System.currentTimeMillis() - 10000) {
                totalPoint = offRepository.earnPoint
                return totalPoint
            }
            // Stamping the time before fetching makes calls within the next 10 s return the cached
            // value instead of fetching again.
            offRepository.earnPointCalcTime = System.currentTimeMillis()
            // Suspends until AdListPointSum, launched in this scope's context, resumes with the
            // list sum, or with 0 on a failed fetch or parse.
            totalPoint = suspendCancellableCoroutine<Long> {
                CoroutineScope(scope.coroutineContext).launch(block = AdListPointSum(it))
            }
            try {
                val sessionVO = this.getSessionVO(offerwall.context)
                val totalPointResult = serviceTask.getProductTotalPoint(sessionVO)
                if (totalPointResult is ResultState.Success) {
                    // Example: a list sum of 350 and pnt_amt 150 give 500, and earnPointCPS
                    // becomes 150.
                    totalPoint += totalPointResult.value.getInt("pnt_amt")
                    offRepository.earnPointCPS = totalPointResult.value.getInt("pnt_amt")
                } else if (totalPointResult is ResultState.Error) {
                    totalPointResult.e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            offRepository.earnPoint = totalPoint
            return totalPoint
        }
    }
}
