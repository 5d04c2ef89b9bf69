/*
 * Shows a TnkError's message in a dialog through the embedded list's navigator, inside a
 * coroutine. invokeSuspend makes one showDialog call, with NoOpAction.INSTANCE as the action, and
 * then returns Unit. It catches nothing, so a failing dialog call fails the coroutine.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.basic.TnkEmbedNewList;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorDialogShowTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkError $it;
    public final TnkEmbedNewList embedNewList;

    public ErrorDialogShowTask(TnkEmbedNewList embedNewList, TnkError tnkError, Continuation continuation) {
        super(2, continuation);
        this.embedNewList = embedNewList;
        $it = tnkError;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorDialogShowTask(embedNewList, $it, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ErrorDialogShowTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Two contexts are involved here: embedNewList.context supplies the navigator, while
        // getMContext is the context passed to showDialog. The error text goes through exactly as
        // getMessage returns it.
        embedNewList.context.getNavi().showDialog(embedNewList.getMContext(), $it.getMessage(), NoOpAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
