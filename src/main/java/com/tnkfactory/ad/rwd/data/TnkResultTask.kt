/*
 * Wraps a ResultState-returning computation and routes its outcome to a success or error callback.
 * Set callbacks through the chained setters before execute or executeAsync; unset ones stay
 * no-ops.
 */
package com.tnkfactory.ad.rwd.data

import com.tnkfactory.ad.TnkError
import com.tnkfactory.ad.TnkSession

class TnkResultTask<T>(val wrapper: () -> ResultState<T>) {

    private var onSuccess: (T) -> Unit = {}
    private var onError: (TnkError) -> Unit = {}

    fun setOnSuccess(onSuccess: (T) -> Unit): TnkResultTask<T> {
        this.onSuccess = onSuccess
        return this
    }

    fun setOnError(onError: (TnkError) -> Unit): TnkResultTask<T> {
        this.onError = onError
        return this
    }

    fun execute() {
        // wrapper runs anew on every call, so a second execute recomputes the result.
        when (val result = wrapper()) {
            is ResultState.Success -> onSuccess(result.value)
            is ResultState.Error -> onError(result.e)
        }
    }

    fun executeAsync() {
        // Both wrapper and the chosen callback run inside the block given to
        // TnkSession.runOnIoThread, not on the caller's thread.
        TnkSession.runOnIoThread {
            when (val result = wrapper()) {
                is ResultState.Success -> onSuccess(result.value)
                is ResultState.Error -> onError(result.e)
            }
        }
    }
}
