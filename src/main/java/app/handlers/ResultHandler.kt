/*
 * Runs one of several actions on a single callback argument, chosen by kind, with target and
 * argument cast to the types that action needs. Kind 0 ends a pending search and shows the
 * message. Kind 1 hands a network error or the stored point-info result to a two-argument
 * callback. Kind 2 toggles the notification switch. Any other kind logs a purchase consumption
 * failure with the user's ids.
 */
package app.handlers

import android.os.Bundle
import com.solsaza.zzamtoon_n.external.inapp.PurchaseHybridActivity
import com.solsaza.zzamtoon_n.view.search.SearchActivity
import com.solsaza.zzamtoon_n.view.setting.SettingActivity
import kr.veltefen.naswallkit.define.GaltaVioError
import galtavio.response.PointInfoParserV3
import galtavio.response.RequestStatus
import app.wall.data.FetchResult
import app.di.AppLogger

/**
 * A kind that does not match the real type of target or of the argument fails with
 * ClassCastException only when invoke runs.
 */
class ResultHandler(
    val target: Any,
    val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(kotlinArg: Any?) {
        when (kind) {
            0 -> {
                val activity = target as SearchActivity
                val result = kotlinArg as String?
                activity.requestPending = false
                // requestPending is cleared first, so a null result throws here only after the
                // flag is already reset.
                activity.showMessage(result!!)
            }
            1 -> {
                // Passes the stored result or the error on to the callback
                val callback = target as (Any?, Any?) -> Any?
                val networkError = kotlinArg as GaltaVioError?
                if (networkError != null) {
                    callback(null, networkError)
                } else {
                    val repository = PointInfoParserV3
                    val requestBody = repository.result
                    if (requestBody == null) {
                        // No error and nothing stored reports the no-data error, as the response
                        // callback does.
                        callback(null, FetchResult.unexpectedErrorThree)
                    } else {
                        // The stored result is delivered before state and result are reset, so it
                        // is handed out once; a later call with no error finds null and gets
                        // unexpectedErrorThree.
                        callback(requestBody, null)
                        repository.state = RequestStatus.IDLE
                        repository.result = null
                    }
                }
            }
            2 -> {
                val activity = target as SettingActivity
                val notificationState = kotlinArg as Boolean
                // False leaves the switch alone.
                if (notificationState) {
                    val sNotiSwitch = activity.binding.switchCoinContentSet
                    activity.toggleNotificationSwitch(sNotiSwitch)
                }
            }
            else -> {
                // Logs a failed purchase consumption
                val activity = target as PurchaseHybridActivity
                val failureCount = kotlinArg as String?
                AppLogger.debug("Consume Failure Count :: $failureCount")
                val bundle = Bundle()
                // A missing user puts null values into the bundle rather than skipping the keys.
                bundle.putString("USER_ID", activity.loginUser.user?.user_id)
                bundle.putString("USER_IDX", activity.loginUser.user?.user_idx)
                // The !! throws on a null count, after the debug line has already been logged.
                activity.fbLogEventUtil.logAnalyticsEvent(bundle, failureCount!!)
            }
        }
    }
}
