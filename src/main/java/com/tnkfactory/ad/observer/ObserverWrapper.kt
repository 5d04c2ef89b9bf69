/*
 * Adapts a WallListener into a LiveData Observer that forwards each change to it. Equality and
 * hash come from the wrapped listener, so two wrappers around one listener are equal and either
 * can be used to look up the other.
 */
package com.tnkfactory.ad.observer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    private val function: WallListener
) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*>
        = function

    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
