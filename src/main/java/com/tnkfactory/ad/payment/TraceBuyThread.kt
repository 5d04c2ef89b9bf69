/*
 * Records a purchase of a named item by calling the tracer service's add-trace-buy RPC on its own
 * thread, with the session VO and the item name as arguments.
 */
package com.tnkfactory.ad.payment

import android.content.Context

import com.tnkfactory.ad.Logger
import com.tnkfactory.ad.rwd.AdidManager
import com.tnkfactory.ad.rwd.TnkCore
import com.tnkfactory.ad.rwd.api.ConstantsUtil
import com.tnkfactory.ad.rwd.api.ServiceTask
import com.tnkfactory.ad.rwd.data.constants.RpcConfig

internal class TraceBuyThread(
    private val task: ServiceTask,
    private val context: Context,
    private val itemName: String
) : Thread() {
    override fun run() {
        // This runs before the RPC on the same thread, and it sits outside the try, so its
        // exceptions are not caught here.
        AdidManager.getAdvertisingIdThread(task.sessionInfo)

        try {
            task.invoke(
                ConstantsUtil.def(RpcConfig.SERVICE_TRACER),
                ConstantsUtil.def(RpcConfig.METHOD_ADD_TRACE_BUY),
                arrayOf(TnkCore.getSessionVO(context, task.sessionInfo), itemName)
            )
        } catch (e: Exception) {
            // Failures of the RPC are only logged, so the thread ends without rethrowing.
            Logger.e("TBTR $e")
        }
    }
}
