/*
 * Coroutine body that, once launched, returns at once with a TnkResultTask wrapping a
 * HomeHorizontalBinding made from the captured repository, item id and count. create rebuilds the
 * lambda around a new continuation with the same three values, and invoke runs that rebuilt copy
 * rather than this instance.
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

public final class FetchItemsTask extends SuspendLambda implements Function2 {
    public final int $count;
    public final long $itemId;
    public final TnkOffRepository $repository;

    public FetchItemsTask(TnkOffRepository tnkOffRepository, long itemId, int count, Continuation continuation) {
        super(2, continuation);
        this.$repository = tnkOffRepository;
        this.$itemId = itemId;
        this.$count = count;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchItemsTask(this.$repository, this.$itemId, this.$count, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((FetchItemsTask) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The work object takes itemId before count, the same order as the constructor; nothing
        // here checks the count, so zero or negative values reach it unchanged.
        return new TnkResultTask<>(new HomeHorizontalBinding(this.$repository, this.$itemId, this.$count));
    }
}
