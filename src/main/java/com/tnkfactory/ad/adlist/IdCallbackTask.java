/*
 * Coroutine body that hands a captured long id to a one-argument callback. create copies the
 * callback and id into a new instance for the given completion, and invoke starts that copy with
 * Unit. invokeSuspend calls the callback once with no suspension.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class IdCallbackTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1 $callback;
    public final long $id;

    public IdCallbackTask(Function1 function1, long j, Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$id = j;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new IdCallbackTask(this.$callback, this.$id, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((IdCallbackTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Function1 takes an Object, so the id is boxed into a Long before the call; the callback's
     * return value is ignored and the task ends with Unit.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$callback.invoke(new Long(this.$id));
        return Unit.INSTANCE;
    }
}
