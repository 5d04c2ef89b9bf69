/*
 * Coroutine body that calls a captured TnkResultListener's onSuccess. create rebuilds the task
 * with the same listener for the given completion, and invoke starts it immediately with Unit.
 * invokeSuspend completes in a single step with no suspension.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.TnkResultListener;

import kotlinx.coroutines.CoroutineScope;

public final class SuccessNotifyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkResultListener $listener;

    public SuccessNotifyTask(TnkResultListener tnkResultListener, Continuation continuation) {
        super(2, continuation);
        this.$listener = tnkResultListener;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new SuccessNotifyTask(this.$listener, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SuccessNotifyTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * A failure carried in the incoming result is rethrown by throwOnFailure before the listener
     * is reached; otherwise onSuccess runs and the task returns Unit.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$listener.onSuccess();
        return Unit.INSTANCE;
    }
}
