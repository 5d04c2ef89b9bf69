/*
 * Subscribes a consumer to an upstream source and passes each item to onNext, while the onError,
 * onComplete and onSubscribe handlers are fixed fields preset from Functions. The object is itself
 * the AtomicReference to the upstream Disposable: onSubscribe stores it once, and onError and
 * onComplete replace it with DISPOSED. After that, later items are dropped and a later error goes
 * to ErrorPlugin instead of the handler.
 */
package app.rx

import kotlin.jvm.internal.K_2
import rx.disposal.DisposableHelper
import rx.disposables.Disposable
import rx.exceptions.CompositeException
import rx.functions.Consumer
import rx.observers.Observer
import rx.plugins.ErrorPlugin
import rx.support.Functions
import java.util.concurrent.atomic.AtomicReference

/**
 * An [Observer] that calls [onError] when the Observable terminated
 * in error.
 */

class ConsumerSingleObserver<T : Any>(
    @JvmField val onNext: Consumer<in T>,
) : AtomicReference<Disposable>(), Observer<T>, Disposable {

    @JvmField
    val onError: Functions.ErrorMissingConsumer = Functions.ERROR_MISSING
    @JvmField
    val onComplete: Functions.EmptyAction = Functions.EMPTY_ACTION
    @JvmField
    val onSubscribe: Functions.EmptyConsumer = Functions.EMPTY_CONSUMER

    override fun onSubscribe(d: Disposable) {
        // setOnce stores d only if no disposable is set yet, and otherwise skips the handler.
        if (DisposableHelper.setOnce(this, d)) {
            try {
                onSubscribe.accept(this)
            } catch (ex: Throwable) {
                K_2.t(ex)
                // The reference still holds d here, not DISPOSED, so the onError call below still
                // runs the error handler.
                d.dispose()
                onError(ex)
            }
        }
    }

    override fun onNext(t: T) {
        if (get() === DisposableHelper.DISPOSED) {
            return
        }
        try {
            onNext.accept(t)
        } catch (e: Throwable) {
            K_2.t(e)
            val upstream = get()
            upstream.dispose()
            onError(e)
        }
    }

    override fun onError(e: Throwable) {
        val current = get()
        if (current === DisposableHelper.DISPOSED) {
            ErrorPlugin.report(e)
            return
        }

        // Marking disposed before the handler runs makes any later terminal signal fail the check
        // above.
        lazySet(DisposableHelper.DISPOSED)

        try {
            onError.accept(e)
        } catch (ee: Throwable) {
            K_2.t(ee)

            // The original error and the handler's own failure are reported together.
            val cse = CompositeException(listOf<Throwable>(e, ee))
            ErrorPlugin.report(cse)
        }
    }

    override fun onComplete() {
        val current = get()
        if (current === DisposableHelper.DISPOSED) {
            return
        }

        lazySet(DisposableHelper.DISPOSED)

        try {
            onComplete.run()
        } catch (e: Throwable) {
            K_2.t(e)
            ErrorPlugin.report(e)
        }
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    companion object {
        private const val serialVersionUID: Long = -7251123623727029452L
    }
}
