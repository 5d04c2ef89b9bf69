/*
 * Starts a TnkCore cpsSearch with the keyword currently held by a TnkCpsSearchWithFilterDialog,
 * from a coroutine. The keyword is read when invokeSuspend runs, not when the task is built, so
 * any edit made to the dialog in between is what gets searched. There is no exception handling
 * here, unlike CpsSearchTask, so a search failure propagates to the coroutine.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.basic.TnkCpsSearchWithFilterDialog;
import com.tnkfactory.ad.rwd.TnkCore;

import kotlinx.coroutines.CoroutineScope;

public final class FilterDialogSearchTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkCpsSearchWithFilterDialog dialog;

    public FilterDialogSearchTask(TnkCpsSearchWithFilterDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = dialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create passes the same dialog to the copy, so every run reads that dialog's current
        // keyword.
        return new FilterDialogSearchTask(dialog, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((FilterDialogSearchTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        TnkCore.INSTANCE.cpsSearch(dialog.getMKeyword());
        return Unit.INSTANCE;
    }
}
