/*
 * Turns a single-argument callback into one of several screen actions, chosen by the kind number
 * fixed at construction, with target cast to the type that branch expects. Each invoke casts both
 * target and argument, so a kind paired with the wrong target or argument type throws
 * ClassCastException. Kind 3 differs from the rest: it receives an error or null and either
 * forwards the error to a two-argument callback or starts a point lookup, which in test mode is
 * answered with fixed data instead of a request.
 */
package app.dispatch

import adapter.PointCallbackAdapter
import adid.SdkState
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.ResHotDeal
import com.solsaza.zzamtoon_n.view.main.home.layout.HomeHotDealLayout
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import app.di.AppLogger
import com.android.billingclient.api.ProductDetails
import app.flow.ReadCachedResultCallback
import kr.veltefen.naswallkit.define.GaltaVioError
import kr.veltefen.naswallkit.define.GaltaVioPointInfo
import galtavio.response.AdRequestLoader
import galtavio.response.PointInfoParserV2
import app.wall.data.FetchResult

/**
 * 책임: Function1 콜백 구현체 분리 (kind 값에 따라 처리할 콜백을 고른다)
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (target as HomeFragment).showMessageDialog(p1 as String)
            1 -> (target as HomeHotDealLayout).callback?.onItemClick(p1 as ResHotDeal)
            2 -> {
                /** SearchActivity 화면:검색 */
                val activity = target as SearchActivity
                // A false argument shows nothing; only true shows the deletion-success message.
                if (p1 as Boolean) activity.showMessage(activity.getString(R.string.success_delete))
            }
            3 -> {
                val callback = target as (Any?, Any?) -> Any?
                val error = p1 as GaltaVioError?
                if (error != null) {
                    // On error the callback gets null first and the error second, and no lookup is
                    // started.
                    callback(null, error)
                } else {
                    val parser = PointInfoParserV2
                    val resultCallback = ReadCachedResultCallback(callback)
                    // 테스트 모드에서는 요청 없이 고정된 결과를 전달한다
                    if (SdkState.testMode) {
                        // Test failure wins over test success: with both flags set, the parser
                        // receives the forced-failure result.
                        if (SdkState.testFailure) parser.fail(resultCallback, FetchResult.previewForcedFailure)
                        else parser.succeed(GaltaVioPointInfo(32034495, "원"), resultCallback)
                    } else {
                        // Outside test mode the result arrives later through an adapter that wraps
                        // the same result callback.
                        AdRequestLoader.load(PointCallbackAdapter(resultCallback, 1))
                    }
                }
            }
            /** SettingActivity 화면:설정 */
            4 -> {
                val activity = target as SettingActivity
                // Only a true argument toggles the comment switch.
                if (p1 as Boolean) activity.toggleNotificationSwitch(activity.binding.switchCommentSet)
            }
            else -> {
                // Every kind other than 0 to 4 lands here, negative values included.
                val activity = target as PurchaseHybridActivity
                // The logged size reads null when the list is null.
                AppLogger.debug("[Billing Service] Product Detail List :: ${(p1 as List<*>?)?.size}")
                // The list, possibly null, is stored on the activity before the product list is
                // loaded with an empty string.
                activity.productDetails = p1 as List<ProductDetails>?
                activity.loadProductList("")
            }
        }
    }
}
