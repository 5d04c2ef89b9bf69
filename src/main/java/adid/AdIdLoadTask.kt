/*
 * Reads the advertising ID through AsyncRunner and stores it in DeviceInfo with a transformed copy
 * and a Base64 copy, then posts a ReceiverStartEvent for the listener. A null ID or any exception
 * while reading leaves all three fields as empty strings, and the event is posted in both cases.
 */
package adid

import android.content.Context
import android.util.Base64
import app.flow.AdIdReceiverStarter
import events.ReceiverStartEvent
import util.AsyncRunner

internal class AdIdLoadTask(
    private val context: Context,
    private val listener: AdIdReceiverStarter,
) : () -> Any {
    override fun invoke(): Any {
        try {
            DeviceInfo.advertisingId = AsyncRunner.getAdvertisingInfo(context).id ?: ""
        } catch (e: Exception) {
            DeviceInfo.advertisingId = ""
        }

        if (DeviceInfo.advertisingId.isNotEmpty()) {
            DeviceInfo.transformedAdvertisingId = AsyncRunner.transform(DeviceInfo.advertisingId)
            val bytes = DeviceInfo.advertisingId.toByteArray(Charsets.UTF_8)
            DeviceInfo.encodedAdvertisingId = Base64.encodeToString(bytes, 2)
        } else {
            DeviceInfo.transformedAdvertisingId = ""
            DeviceInfo.encodedAdvertisingId = ""
        }
        AsyncRunner.post(ReceiverStartEvent(listener, 1))
        return Unit
    }
}
