/*
 * Adapts a JoinItemsBinder into a LiveData Observer of nullable Boolean that forwards each
 * onChanged value to it. Equality and hashCode come from the wrapped function, so two adapters
 * match only when both wrap the same binder instance.
 */
package com.tnkfactory.ad.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class JoinItemsObserverAdapter(function: JoinItemsBinder) : Observer<Boolean?>, FunctionAdapter {
    override fun onChanged(o: Boolean?) {
        function.invoke(o)
    }

    private val function: (Boolean?) -> Unit =
        function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int =
        function.hashCode()

    override fun getFunctionDelegate(): Function<*> =
        function
}
