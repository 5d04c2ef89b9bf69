/*
 * Routes a one-argument result to one of four handlers by the kind number fixed at construction,
 * casting target to the type that branch needs. Kinds 0 and 2 update the home and settings
 * screens. Kind 1 either forwards an error or starts a point lookup, which is answered with fixed
 * data in test mode. Any other kind treats the argument as a pending purchase: the purchase is
 * logged to analytics and announced in a dialog that cannot be cancelled.
 */
package app.dispatch

import app.account.ActivityActionHandler2
import adid.SdkState
import android.os.Bundle
import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.solsaza.zzamtoon_n.R
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.network.vo.ResBase
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import app.di.AppLogger
import app.di.ViewUtils
import app.handlers.ResultHandler
import kr.veltefen.naswallkit.define.GaltaVioError
import kr.veltefen.naswallkit.define.GaltaVioPointInfo
import galtavio.response.AdRequestLoader
import galtavio.response.PointInfoParserV3
import app.wall.data.FetchResult

/**
 * 책임: 결과 콜백 분리 (kind 값에 따라 처리할 콜백을 고른다)
 */
class ResultCallback(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                /** HomeFragment 화면:홈 */
                val fragment = target as HomeFragment
                // The free-coin message appears only for a true argument.
                if (p1 as Boolean) fragment.showMessageDialog(fragment.getString(R.string.free_coin_complete))
            }
            1 -> {
                val callback = target as (Any?, Any?) -> Any?
                val error = p1 as GaltaVioError?
                if (error != null) {
                    // On error the callback gets null first and the error second, so no lookup or
                    // parser call happens.
                    callback(null, error)
                } else {
                    val parser = PointInfoParserV3
                    val resultHandler = ResultHandler(callback, 1)
                    // 테스트 모드에서는 요청 없이 고정된 결과를 전달한다
                    if (SdkState.testMode) {
                        // With testFailure set, the forced failure is sent even though test mode
                        // would otherwise deliver fixed success data.
                        if (SdkState.testFailure) parser.fail(resultHandler, FetchResult.previewForcedFailure)
                        else parser.succeed(GaltaVioPointInfo(56351, "원"), resultHandler)
                    } else {
                        // Each live result is passed to a new ActivityActionHandler2 built around
                        // the same result handler.
                        AdRequestLoader.load { ActivityActionHandler2(resultHandler, 2)(it) }
                    }
                }
            }
            2 -> {
                val activity = target as SettingActivity
                val resBase = p1 as ResBase
                activity.applyMenuAndUser(resBase.menu, resBase.user)
                val appPref = activity.appPref
                // The switch state is read after menu and user are applied, then saved under
                // coin_content_visible; apply writes the preference asynchronously.
                val checked = activity.binding.switchCoinContentSet.isChecked
                appPref.preferences.edit().putBoolean("coin_content_visible", checked).apply()
            }
            else -> {
                // Any kind other than 0, 1 and 2 is handled as a pending purchase.
                val activity = target as PurchaseHybridActivity
                val purchase = p1 as Purchase
                AppLogger.debug("purchase state PENDING :: ${purchase.originalJson}")
                val bundle = Bundle()
                // The purchase JSON is parsed again here, and this throws JSONException if it is
                // not a valid JSON object.
                val originalJson = org.json.JSONObject(purchase.originalJson)
                // optString gives an empty string when orderId is absent, and takeUnless turns
                // that into null, so the bundle never stores an empty order id.
                bundle.putString("orderId", originalJson.optString("orderId").takeUnless { TextUtils.isEmpty(it) })
                // Only the first product id is logged, and an empty products list throws
                // IndexOutOfBoundsException.
                bundle.putString("productId", purchase.products.get(0))
                bundle.putInt("date", ViewUtils.getTodayDate())
                // optLong yields 0 when purchaseTime is missing.
                bundle.putLong("time", originalJson.optLong("purchaseTime"))
                bundle.putString("token", purchase.purchaseToken)
                // The event is logged under PENDING_PURCHASE before the user sees the dialog.
                activity.fbLogEventUtil.logAnalyticsEvent(bundle, "PENDING_PURCHASE")
                activity.showUncancelableDialog(activity.getString(R.string.msg_pending_purchase))
            }
        }
    }
}
