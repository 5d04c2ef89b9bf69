package com.tnkfactory.ad.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * @param function 람다 함수
 */
internal class JoinItemObserver(
    private val function: JoinItemHandler
) : Observer<Any>, FunctionAdapter {

    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    @Override
    override fun onChanged(t: Any) {
        // Casts the emitted value to Boolean, so any other type throws ClassCastException here.
        function.invoke(t as Boolean)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equality and hash follow the wrapped handler, so two wrappers around one handler count as
     * the same observer.
     */
    @Override
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && this.function == other.functionDelegate
    }

    @Override
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
