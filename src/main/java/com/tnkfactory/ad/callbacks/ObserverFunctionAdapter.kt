/*
 * Generic LiveData Observer that forwards every onChanged value to a Kotlin function. It exposes
 * that function as its delegate, and equality and hashCode come from it, so two adapters over one
 * function compare equal.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverFunctionAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(o: T) {
        function.invoke(o)
    }

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int =
        function.hashCode()

    override fun getFunctionDelegate(): Function<*> =
        function
}
