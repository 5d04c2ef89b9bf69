package com.tnkfactory.ad.observer

import androidx.lifecycle.MutableLiveData

/**
 * Forwards every observed value, null included, to liveData.setValue without changing it.
 */
class WallListener(
    private val liveData: MutableLiveData<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        liveData.setValue(value)
    }
}
