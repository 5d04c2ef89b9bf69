/*
 * Coroutine body that, once launched, returns a TnkResultTask without suspending. The task wraps a
 * FetchRangeWork for the captured repository, id bounds, page size and time bounds. create copies
 * all six captured values onto a new instance with the given continuation, and invoke runs that
 * copy.
 */
package com.tnkfactory.ad.action;

import com.tnkfactory.ad.off.TnkOffRepository;
import com.tnkfactory.ad.rwd.data.TnkResultTask;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchRangeTask extends SuspendLambda implements Function2 {
    public final long $firstId;
    public final long $lastId;
    public final long $maxTime;
    public final long $minTime;
    public final int $pageSize;
    public final TnkOffRepository $repository;

    public FetchRangeTask(TnkOffRepository tnkOffRepository, long firstId, long lastId, int pageSize, long minTime, long maxTime, Continuation continuation) {
        super(2, continuation);
        this.$repository = tnkOffRepository;
        this.$firstId = firstId;
        this.$lastId = lastId;
        this.$pageSize = pageSize;
        this.$minTime = minTime;
        this.$maxTime = maxTime;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The id and time values are all long, so the compiler cannot catch a swapped pair; keep
        // the order firstId, lastId, pageSize, minTime, maxTime in every call.
        return new FetchRangeTask(this.$repository, this.$firstId, this.$lastId, this.$pageSize, this.$minTime, this.$maxTime, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchRangeTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure delivered to the coroutine before any work object is made.
        ResultKt.throwOnFailure(obj);
        return new TnkResultTask<>(new FetchRangeWork(this.$repository, this.$firstId, this.$lastId, this.$pageSize, this.$minTime, this.$maxTime));
    }
}
