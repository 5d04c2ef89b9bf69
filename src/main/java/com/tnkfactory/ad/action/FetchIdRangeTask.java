/*
 * Coroutine body that, once launched in a CoroutineScope, returns a TnkResultTask without
 * suspending. The task wraps a FetchIdRangeWork built from the captured repository and the fromId
 * and toId bounds. create copies those three values onto a new instance bound to the supplied
 * continuation, and invoke runs that copy, so the same captured instance can be launched more than
 * once with separate state.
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

public final class FetchIdRangeTask extends SuspendLambda implements Function2 {
    public final long $fromId;
    public final TnkOffRepository $repository;
    public final long $toId;

    public FetchIdRangeTask(TnkOffRepository tnkOffRepository, long fromId, long toId, Continuation continuation) {
        super(2, continuation);
        this.$repository = tnkOffRepository;
        this.$fromId = fromId;
        this.$toId = toId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchIdRangeTask(this.$repository, this.$fromId, this.$toId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchIdRangeTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed in is rethrown here, so no work object is built after an error.
        ResultKt.throwOnFailure(obj);
        return new TnkResultTask<>(new FetchIdRangeWork(this.$repository, this.$fromId, this.$toId));
    }
}
