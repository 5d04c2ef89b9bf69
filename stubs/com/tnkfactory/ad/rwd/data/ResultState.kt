// Stand-in for the TNK SDK's call result (missing core).
package com.tnkfactory.ad.rwd.data

import com.tnkfactory.ad.TnkError

abstract class ResultState<out T> {
    class Success<T>(val value: T) : ResultState<T>()
    class Error<T>(val e: TnkError) : ResultState<T>()
    object Pass : ResultState<Nothing>()
}
