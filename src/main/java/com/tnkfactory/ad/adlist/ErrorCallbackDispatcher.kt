package com.tnkfactory.ad.adlist

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkSession

/**
 * Reports an error to a (Boolean, TnkError?) callback as (false, error), making the call inside
 * TnkSession.runOnMainThread.
 */
class ErrorCallbackDispatcher(private val callback: (Boolean, TnkError?) -> Unit) : (TnkError) -> Unit
{
    override fun invoke(t: TnkError) {
        TnkSession.runOnMainThread {
            callback.invoke(false, t)
        }
    }
}
