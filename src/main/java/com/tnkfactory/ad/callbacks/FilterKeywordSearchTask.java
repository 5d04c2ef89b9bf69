/*
 * Runs TnkCore's cpsSearch with the keyword held by a TnkFilterDialog, inside a coroutine. The
 * task captures only the dialog and calls getMKeyword when invokeSuspend executes. The search
 * therefore uses whatever keyword the dialog holds at that moment. The body neither suspends nor
 * catches exceptions, and it returns Unit on success.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.basic.TnkFilterDialog;
import com.tnkfactory.ad.rwd.TnkCore;

import kotlinx.coroutines.CoroutineScope;

public final class FilterKeywordSearchTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkFilterDialog dialog;

    public FilterKeywordSearchTask(TnkFilterDialog tnkFilterDialog, Continuation continuation) {
        super(2, continuation);
        dialog = tnkFilterDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FilterKeywordSearchTask(dialog, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((FilterKeywordSearchTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke resumes with Unit, so this check passes; it rethrows only when a failure result
        // is supplied.
        ResultKt.throwOnFailure(obj);
        TnkCore.INSTANCE.cpsSearch(dialog.getMKeyword());
        return Unit.INSTANCE;
    }
}
