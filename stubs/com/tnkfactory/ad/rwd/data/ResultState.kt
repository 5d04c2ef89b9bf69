// Stand-in for the TNK SDK's call result (missing core).
package com.tnkfactory.ad.rwd.data

import com.tnkfactory.framework.vo.ValueObject

sealed class ResultState {
    class Success(val value: ValueObject) : ResultState()
    class Error(val e: Exception) : ResultState()
    object Pass : ResultState()
}
