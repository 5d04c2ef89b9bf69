/*
 * Turns an error into a failure call of the wrapped callback, posted through
 * TnkSession.runOnMainThread. Invoking the object and calling notifyError do the same thing.
 */
package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkSession

/**
 * 메인 스레드에서 에러 콜백 전달
 */
internal class MainThreadErrorCallback(
    private val callback: (Boolean, TnkError?) -> Unit
) : (TnkError) -> Unit {
    override fun invoke(error: TnkError) {
        notifyError(error)
    }

    fun notifyError(error: TnkError) {
        TnkSession.runOnMainThread { invokeCallbackWithError(callback, error) }
    }

    companion object {
        /**
         * Always passes false as the success flag, and does not switch threads itself.
         */
        fun invokeCallbackWithError(
            callback: (Boolean, TnkError?) -> Unit,
            error: TnkError
        ) {
            callback.invoke(false, error)
        }
    }
}
