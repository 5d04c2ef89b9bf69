package com.tnkfactory.ad.observer

import androidx.lifecycle.w_2

/**
 * Forwards every observed value, null included, to liveData.j without changing it.
 */
class WallListener(
    private val liveData: w_2<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        liveData.j(value)
    }
}
