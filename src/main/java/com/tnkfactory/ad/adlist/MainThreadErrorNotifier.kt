/*
 * Delivers each error as (false, error) to the wrapped callback through
 * TnkSession.runOnMainThread; invoke and notifyError behave the same.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkSession

internal class MainThreadErrorNotifier(
    private val callback: (Boolean, TnkError?) -> Unit
) : (TnkError) -> Unit {
    override fun invoke(error: TnkError) {
        notifyError(error)
    }

    fun notifyError(error: TnkError) {
        TnkSession.runOnMainThread { invokeCallback(callback, error) }
    }

    companion object {
        /**
         * Companion helper callable without an instance; it runs on the caller's thread.
         */
        fun invokeCallback(callback: (Boolean, TnkError?) -> Unit, error: TnkError) =
            callback.invoke(false, error)
    }
}
