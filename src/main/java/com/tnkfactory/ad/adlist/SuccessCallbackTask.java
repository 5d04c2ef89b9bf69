/*
 * Coroutine body that tells a TnkResultListener the operation succeeded. create copies the
 * listener into a new instance for the given completion, and invoke runs that copy at once with
 * Unit. invokeSuspend calls onSuccess once and finishes without suspending.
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

public final class SuccessCallbackTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkResultListener $listener;

    public SuccessCallbackTask(TnkResultListener tnkResultListener, Continuation continuation) {
        super(2, continuation);
        this.$listener = tnkResultListener;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new SuccessCallbackTask(this.$listener, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SuccessCallbackTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * If the incoming result holds a failure, throwOnFailure rethrows it and onSuccess is not
     * called.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$listener.onSuccess();
        return Unit.INSTANCE;
    }
}
