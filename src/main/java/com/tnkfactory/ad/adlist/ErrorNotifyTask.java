/*
 * Coroutine body that reports a stored TnkError to a TnkResultListener through onFail. create
 * rebuilds the task with the same listener and error for a new completion, and invoke runs it
 * immediately with Unit. invokeSuspend calls the listener once per run without suspending.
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

public final class ErrorNotifyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkError $error;
    public final TnkResultListener $listener;

    public ErrorNotifyTask(TnkResultListener tnkResultListener, TnkError tnkError, Continuation continuation) {
        super(2, continuation);
        this.$listener = tnkResultListener;
        this.$error = tnkError;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ErrorNotifyTask(this.$listener, this.$error, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ErrorNotifyTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The same error instance is passed on every run, and a failed incoming result is rethrown by
     * throwOnFailure before the listener is reached.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$listener.onFail(this.$error);
        return Unit.INSTANCE;
    }
}
