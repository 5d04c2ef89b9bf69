/*
 * Copies battery technology, temperature and health from a battery-changed broadcast into
 * DeviceInfo, then unregisters the receiver held in AlertPositiveListener, marks it Finished and
 * runs the stored action.
 */
package adid

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.flow.InitCheckAction

internal class BatteryChangeReceiver(
    private val action: InitCheckAction,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if ("android.intent.action.BATTERY_CHANGED" == intent.action) {
            // Missing extras fall back to an empty string, 0 and 1 in turn.
            DeviceInfo.batteryTechnology = intent.getStringExtra("technology") ?: ""
            DeviceInfo.batteryTemperature = intent.getIntExtra("temperature", 0)
            DeviceInfo.batteryHealth = intent.getIntExtra("health", 1)
            context.unregisterReceiver(AlertPositiveListener.receiver)
            AlertPositiveListener.receiver = null
            AlertPositiveListener.state = ReceiverState.Finished
            action()
        }
    }
}
