package com.tnkfactory.ad.observer

import androidx.lifecycle.MutableLiveData

/**
 * Passes the value to liveData.setValue and then returns that same value, so it can sit inside a mapping
 * chain.
 */
class LiveDataSetReturnFunction(
    private val liveData: MutableLiveData<Any?>
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        liveData.value = value
        return value
    }
}
