/*
 * Coroutine body that reports a generic failure to a TnkResultListener. create rebuilds the task
 * with the same listener for a new completion, and invoke starts it at once. invokeSuspend builds
 * a TnkError and passes it to onFail without suspending.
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

public final class UnknownErrorFailTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkResultListener $listener;

    public UnknownErrorFailTask(TnkResultListener tnkResultListener, Continuation continuation) {
        super(2, continuation);
        this.$listener = tnkResultListener;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new UnknownErrorFailTask(this.$listener, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((UnknownErrorFailTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * throwOnFailure rethrows a failed incoming result before the listener is reached; otherwise
     * onFail gets an error with code 99, a fixed Korean message saying an unknown error occurred,
     * and a null third argument.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // A new error is made per run.
        this.$listener.onFail(new TnkError(99, "알 수 없는 오류가 발생했습니다.", null));
        return Unit.INSTANCE;
    }
}
