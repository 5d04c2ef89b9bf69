/*
 * Adapts a plain (Any?) -> Unit function into a LiveData Observer by forwarding every onChanged
 * value to it. It exposes that function through FunctionAdapter.
 */
package com.tnkfactory.ad.adlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class DelegatingObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    // equals/hashCode compare the wrapped function
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Only an object that is both an Observer and a FunctionAdapter can match. A bare lambda
        // or any other Observer gives false.
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Hashing the same function that equals compares keeps equal wrappers on equal hashes.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
