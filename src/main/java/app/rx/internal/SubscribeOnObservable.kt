/*
 * Relays an upstream Observable's signals to the downstream observer on a worker of the given
 * scheduler, while the upstream subscription happens on the calling thread. With an
 * ImmediateScheduler the observer is subscribed directly, with no wrapper. ObserveOnObserver puts
 * items in a queue: the upstream's own queue when the upstream offers fusion, otherwise an
 * SpscLinkedArrayQueue. Each signal increments the inherited counter, and only the call that moves
 * it from 0 schedules the worker. run() then drains, either emitting values itself or, once the
 * downstream fused, sending onNext(null) so the downstream polls. done, error and cancelled are
 * written by signalling threads and read by the drain.
 */
package app.rx.internal

import disposables.Disposable
import exceptions.ProtocolViolationException
import fuseable.QueueDisposable
import fuseable.SimpleQueue
import kotlin.jvm.internal.K_2
import app.rx.BasicIntQueueDisposable
import plugins.ErrorPlugin
import queues.SpscLinkedArrayQueue
import reactive.Observable
import reactive.Observer
import reactive.Scheduler
import rx.scheduler.ImmediateScheduler

class SubscribeOnObservable<T>(
    source: Observable<T>,
    @JvmField val scheduler: Scheduler,
    @JvmField val bufferSize: Int
) : UpstreamObservable<T, T>(source) {

    override fun subscribeActual(observer: Observer<in T>) {
        val s = scheduler
        val src = source
        if (s is ImmediateScheduler) {
            src.subscribe(observer)
        } else {
            src.subscribe(ObserveOnObserver(observer, s.createWorker(), bufferSize))
        }
    }

    class ObserveOnObserver<T>(
        @JvmField val downstream: Observer<in T>,
        @JvmField val worker: Scheduler.Worker,
        @JvmField val bufferSize: Int
    ) : BasicIntQueueDisposable<T>(), Observer<T>, Runnable {

        /**
         * Assigned only in onSubscribe, so poll, clear and isEmpty need onSubscribe to have run
         * first.
         */
        lateinit var queue: SimpleQueue<T>

        @JvmField
        var upstream: Disposable? = null

        /**
         * Written before the volatile done, so a drain that reads done as true also sees this
         * error.
         */
        @JvmField
        var error: Throwable? = null
        @Volatile
        @JvmField
        var done = false
        @Volatile
        @JvmField
        var cancelled = false

        /**
         * Holds the upstream's fusion answer: 0 for none, 1 for synchronous, 2 for asynchronous.
         */
        @JvmField
        var sourceMode = 0
        /**
         * Set once the downstream fuses; the downstream then polls the queue itself, so run() only
         * signals and dispose leaves the queue alone.
         */
        @JvmField
        var outputFused = false

        /**
         * Clears the queue only when no drain is running (counter was 0). The increment also keeps
         * later signals from scheduling; a running drain sees cancelled and clears in
         * checkTerminated.
         */
        override fun dispose() {
            if (!cancelled) {
                cancelled = true
                upstream!!.dispose()
                worker.dispose()
                if (!outputFused && getAndIncrement() == 0) {
                    queue.clear()
                }
            }
        }

        override fun onSubscribe(d: Disposable) {
            // A second subscription is refused: its disposable is disposed and the first one is
            // kept.
            if (upstream != null) {
                d.dispose()
                ErrorPlugin.report(ProtocolViolationException("Disposable already set!"))
                return
            }
            upstream = d

            if (d is QueueDisposable<*>) {
                val qd = d as QueueDisposable<T>
                val m = qd.requestFusion()
                // 1: synchronous fusion
                if (m == 1) {
                    sourceMode = m
                    queue = qd
                    done = true
                    downstream.onSubscribe(this)
                    if (getAndIncrement() == 0) {
                        worker.schedule(this)
                    }
                    return
                }

                // 2: asynchronous fusion
                if (m == 2) {
                    sourceMode = m
                    queue = qd

                    downstream.onSubscribe(this)

                    return
                }
            }

            // If there is no fusion, items are buffered in an unbounded queue that grows in chunks
            // of bufferSize.
            queue = SpscLinkedArrayQueue(bufferSize)

            downstream.onSubscribe(this)
        }

        /**
         * Always grants asynchronous fusion.
         */
        override fun requestFusion(): Int {
            outputFused = true
            return 2
        }

        override fun clear() {
            queue.clear()
        }

        override fun onNext(t: T) {
            if (done) {
                return
            }
            if (sourceMode != 2) {
                queue.offer(t)
            }
            if (getAndIncrement() == 0) {
                worker.schedule(this)
            }
        }

        /**
         * Returns true when the drain must stop. An error is emitted as soon as done is seen, even
         * with items still queued. Completion waits for an empty queue: done=true, error=null,
         * empty=false returns false, so the remaining items are still emitted.
         */
        fun checkTerminated(d: Boolean, empty: Boolean, a: Observer<in T>): Boolean {
            if (cancelled) {
                queue.clear()
                return true
            }
            if (d) {
                val e = error
                if (e != null) {
                    cancelled = true
                    queue.clear()
                    a.onError(e)
                    worker.dispose()
                    return true
                }
                if (empty) {
                    cancelled = true
                    a.onComplete()
                    worker.dispose()
                    return true
                }
            }
            return false
        }

        override fun isEmpty(): Boolean {
            return queue.isEmpty
        }

        override fun onComplete() {
            if (!done) {
                done = true
                if (getAndIncrement() == 0) {
                    worker.schedule(this)
                }
            }
        }

        /**
         * A second terminal signal cannot be delivered downstream, so it is only reported to the
         * plugin.
         */
        override fun onError(t: Throwable) {
            if (done) {
                ErrorPlugin.report(t)
                return
            }
            error = t
            done = true
            if (getAndIncrement() == 0) {
                worker.schedule(this)
            }
        }

        @Throws(Throwable::class)
        override fun poll(): T? {
            return queue.poll()
        }

        override fun run() {
            if (outputFused) {
                runAsync()
            } else {
                runSync()
            }
        }

        // Drains the queue and emits the values downstream
        internal fun runSync() {
            // missed counts the signals this pass covers. Trace: the counter is 1 on entry and two
            // onNext calls during the drain make it 3; addAndGet(-1) leaves 2, so the loop runs
            // again, then addAndGet(-2) reaches 0 and the loop exits.
            var missed = 1

            val q = queue
            val actual = downstream

            while (true) {
                if (this.checkTerminated(done, q.isEmpty, actual)) {
                    return
                }

                while (true) {
                    val d: Boolean
                    val v: T?

                    d = done
                    // done was read before polling. If it were read after, an item offered just
                    // before onComplete could be missed, and an empty poll would end the stream
                    // early.
                    try {
                        v = q.poll()
                    } catch (ex: Throwable) {
                        K_2.t(ex)
                        cancelled = true
                        upstream!!.dispose()
                        q.clear()
                        actual.onError(ex)
                        worker.dispose()
                        return
                    }

                    val empty = v == null

                    if (this.checkTerminated(d, empty, actual)) {
                        return
                    }

                    if (empty) {
                        break
                    }

                    actual.onNext(v)
                }

                missed = addAndGet(-missed)
                if (missed == 0) {
                    break
                }
            }
        }

        /**
         * Takes no values here: onNext(null) tells the fused downstream to poll. The error check
         * comes first so that no spurious onNext precedes onError. When done is set without an
         * error, one last onNext(null) lets the downstream drain before onComplete.
         */
        internal fun runAsync() {
            var missed = 1

            while (true) {
                if (cancelled) {
                    return
                }

                val d = done
                var ex: Throwable? = error

                if (d && ex != null) {
                    cancelled = true
                    downstream.onError(error)
                    worker.dispose()
                    return
                }

                downstream.onNext(null)

                if (d) {
                    cancelled = true
                    ex = error
                    if (ex != null) {
                        downstream.onError(ex)
                    } else {
                        downstream.onComplete()
                    }
                    worker.dispose()
                    return
                }

                missed = addAndGet(-missed)
                if (missed == 0) {
                    break
                }
            }
        }

        companion object {
            private const val serialVersionUID = 6576896619930983584L
        }
    }
}
