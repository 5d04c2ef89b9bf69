/*
 * Coroutine body that captures only a repository and, once launched, returns a TnkResultTask
 * wrapping a NewsListFetcher for that repository without suspending. create gives each launch its
 * own instance bound to the new continuation, and invoke runs that instance with Unit as the first
 * resume value.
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

public final class FetchResultTask extends SuspendLambda implements Function2 {
    public final TnkOffRepository $repository;

    public FetchResultTask(TnkOffRepository tnkOffRepository, Continuation continuation) {
        super(2, continuation);
        this.$repository = tnkOffRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchResultTask(this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchResultTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure's exception when resumed from a failed Result, before the fetcher
        // is created.
        ResultKt.throwOnFailure(obj);
        return new TnkResultTask<>(new NewsListFetcher(this.$repository));
    }
}
