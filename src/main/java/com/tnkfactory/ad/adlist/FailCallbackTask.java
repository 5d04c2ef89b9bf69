/*
 * Coroutine body that delivers a captured TnkError to a TnkResultListener's onFail. create makes a
 * fresh copy holding the same listener and error for the given completion, and invoke runs it at
 * once with Unit. invokeSuspend finishes in one step.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.TnkResultListener;

import kotlinx.coroutines.CoroutineScope;

public final class FailCallbackTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkError $error;
    public final TnkResultListener $listener;

    public FailCallbackTask(TnkResultListener tnkResultListener, TnkError tnkError, Continuation continuation) {
        super(2, continuation);
        this.$listener = tnkResultListener;
        this.$error = tnkError;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new FailCallbackTask(this.$listener, this.$error, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FailCallbackTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * If the incoming result holds a failure, throwOnFailure rethrows it and onFail is not called;
     * otherwise the stored error goes to the listener.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$listener.onFail(this.$error);
        return Unit.INSTANCE;
    }
}
