/*
 * Runs TnkCore's cpsSearch with a captured keyword inside a coroutine. invoke builds a copy with
 * create and runs invokeSuspend, whose body never suspends. Any exception thrown by the search is
 * printed and dropped, so the coroutine always completes with Unit.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.rwd.TnkCore;

import kotlinx.coroutines.CoroutineScope;

public final class CpsSearchTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Keyword passed unchanged to cpsSearch; create copies it into each new instance.
     */
    public final String $keyword;

    public CpsSearchTask(String str, Continuation continuation) {
        super(2, continuation);
        $keyword = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CpsSearchTask($keyword, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((CpsSearchTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows only if the coroutine was resumed with a failure result; invoke passes Unit, so
        // execution continues.
        ResultKt.throwOnFailure(obj);
        try {
            TnkCore.INSTANCE.cpsSearch($keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
