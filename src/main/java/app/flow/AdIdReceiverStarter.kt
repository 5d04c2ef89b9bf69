/*
 * Reacts to the fetched Google advertising ID. An empty ID marks the ID as unavailable and reports
 * NO_AD_ID. Otherwise it runs InitCheckAction at once if ReceiverHolder has left Idle. If it is
 * still Idle, it first registers a battery-change receiver that wraps the check.
 */
package app.flow

import adid.BatteryChangeReceiver
import adid.ReceiverHolder
import adid.ReceiverState
import adid.SdkState
import android.content.Context
import android.content.IntentFilter
import app.result.FetchResult

internal class AdIdReceiverStarter(
    private val onResult: ((FetchResult) -> Unit)?,
    private val context: Context,
) : Function1<String, Unit> {

    override fun invoke(googleAdId: String) {
        val callback = onResult
        if (googleAdId.isEmpty()) {
            SdkState.adIdAvailable = false
            callback?.invoke(FetchResult.NO_AD_ID)
        } else {
            val ctx = context
            val check = InitCheckAction(callback, ctx)
            // Setting Fetching before registering means later calls skip registration and run the
            // check directly.
            if (ReceiverHolder.state != ReceiverState.Idle) {
                check()
            } else {
                ReceiverHolder.state = ReceiverState.Fetching
                ReceiverHolder.receiver = BatteryChangeReceiver(check)
                ctx.registerReceiver(ReceiverHolder.receiver, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            }
        }
    }
}
