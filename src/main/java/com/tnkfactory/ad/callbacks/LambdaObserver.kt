package com.tnkfactory.ad.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * @param function 람다 함수
 */
internal class LambdaObserver(
    private val function: EmbedListRefreshObserver
) : Observer<Any>, FunctionAdapter {

    /**
     * Called when the data is changed.
     * @param t  The new data
     */
    override fun onChanged(t: Any) {
        // Wraps a handler as a LiveData observer; the value is passed through without a cast.
        function.invoke(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two observers are equal when they wrap the same handler, so observing twice with the same
     * handler is treated as one observer.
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
