/*
 * Emits the single value a Callable returns and then completes, or emits an error if the call
 * throws or returns null. A ScalarDisposable is handed to the observer before the call, and its
 * integer state is read again after each step. That state decides whether the value is emitted
 * directly, stored for a fused poll(), or dropped because the observer already disposed.
 */
package app.rx.internal

import helpers.ExceptionHelper
import java.util.concurrent.Callable
import kotlin.jvm.internal.K_2
import app.rx.ScalarDisposable
import plugins.ErrorPlugin
import reactive.Observable
import reactive.Observer

class CallableObservable<T>(@JvmField val callable: Callable<out T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        val d = ScalarDisposable(observer)
        observer.onSubscribe(d)

        // 4: disposed
        if (d.get() == 4) {
            return
        }

        val value: T
        try {
            // A null result is turned into an exception so that it reaches the same error path as
            // a throwing callable.
            val result = callable.call() ?: throw ExceptionHelper.createNullPointerException("Callable returned a null value.")
            value = result
        } catch (e: Throwable) {
            K_2.t(e)
            // If the observer disposed while the call ran, it must get no further signals, so the
            // error goes to the global plugin instead.
            if (d.get() == 4) {
                ErrorPlugin.report(e)
            } else {
                observer.onError(e)
            }
            return
        }

        // Nothing to emit once terminated, disposed or already fused (2 | 4 | 16 | 32)
        val state = d.get()
        if ((state and 0x36) != 0) {
            return
        }

        val o = d.observer
        if (state == 8) {
            // Fused and still empty: the value is handed over through poll()
            d.value = value
            d.lazySet(16)
            o.onNext(null)
        } else {
            // The terminal state is set before onNext, so a re-entrant call that reads the state
            // sees the emission as finished.
            d.lazySet(2)
            o.onNext(value)
        }
        // onComplete is skipped when the observer disposed from inside its onNext.
        if (d.get() != 4) {
            o.onComplete()
        }
    }
}
