/*
 * Singleton that builds a new error state with code 99 and the message unknown error on each call.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.rwd.data.ResultState

object UnknownErrorState : Function0<ResultState.Error<Any?>> {
    override fun invoke(): ResultState.Error<Any?> {
        return ResultState.Error(TnkError(99, "unknown error"))
    }
}
