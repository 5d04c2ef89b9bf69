package com.tnkfactory.ad.observer

import androidx.lifecycle.x_2

/**
 * Passes the value to liveData.j and then returns that same value, so it can sit inside a mapping
 * chain.
 */
class LiveDataSetReturnFunction(
    private val liveData: x_2<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        liveData.j(value)
        return value
    }
}
