/*
 * Singleton that builds a new error state with code 0 and message pass on every call.
 */
package com.tnkfactory.ad.action

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.rwd.data.ResultState

object PassErrorStateA : Function0<ResultState.Error<Any?>> {
    override fun invoke(): ResultState.Error<Any?> {
        return ResultState.Error(TnkError(0, "pass"))
    }
}
