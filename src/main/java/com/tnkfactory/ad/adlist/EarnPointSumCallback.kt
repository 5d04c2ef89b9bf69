/*
 * Sums pointAmount over the received list, adds the product point total, stores the result and its
 * time in offRepository, and reports success on the main dispatcher. The product total is fetched
 * only while the cached earnPointCPS is zero or negative.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.LifecycleCoroutineScope
import com.tnkfactory.ad.TnkOfferwall
import com.tnkfactory.ad.TnkResultListener
import com.tnkfactory.ad.off.data.AdListVo
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.data.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 광고 목록으로 총 포인트 계산 후 처리
 */
internal class EarnPointSumCallback(
    private val offerwall: TnkOfferwall,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: TnkResultListener
) : (ArrayList<AdListVo>) -> Unit {
    override fun invoke(arrAdList: ArrayList<AdListVo>) {
        var totalPoint = 0L

        for (item in arrAdList) {
            totalPoint += item.pointAmount
        }

        with(TnkCore) {

            val sessionVO = this.getSessionVO(offerwall.context)
            // The product call is not a suspend call, so it runs on whatever thread invoked this
            // callback.
            if (offRepository.earnPointCPS <= 0) {
                //상품 총 포인트 조회
                val productResult = this.serviceTask.getProductTotalPoint(sessionVO)
                if (productResult is ResultState.Success) {
                    // Example: a list sum of 300 and pnt_amt 200 give 500, and 200 is cached for
                    // later calls.
                    totalPoint += productResult.value.getInt("pnt_amt")
                    offRepository.earnPointCPS = productResult.value.getInt("pnt_amt")
                } else if (productResult is ResultState.Error) {
                    // On Error only the list sum is stored, and success is still reported.
                    productResult.e.printStackTrace()
                } else if (productResult !is ResultState.Pass) {
                    // Any other non-Pass result launches UnknownErrorFailTask; execution then
                    // still reaches the store and success steps below.
                    lifecycleScope.launch(
                        Dispatchers.Main,
                        block = UnknownErrorFailTask(listener, null) as suspend CoroutineScope.() -> Unit
                    )
                }
            } else {
                totalPoint += offRepository.earnPointCPS.toLong()
            }

            // TotalEarnPointLoader reads this back and reuses it while it is positive.
            offRepository.earnPoint = totalPoint
            offRepository.earnPointCalcTime = System.currentTimeMillis()

            lifecycleScope.launch(Dispatchers.Main, block = SuccessCallbackTask(listener, null) as suspend CoroutineScope.() -> Unit)
        }
    }

}
