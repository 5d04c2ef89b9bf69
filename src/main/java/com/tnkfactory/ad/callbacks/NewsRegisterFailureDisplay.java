/*
 * Writes a failure notice into an AdDetailNewsDialog's result text view from a coroutine.
 * invokeSuspend sets the text to a fixed Korean failure prefix followed by the captured message,
 * then returns Unit without suspending. Nothing is caught, so a failing view lookup or setText
 * call fails the coroutine.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.basic.AdDetailNewsDialog;

import kotlinx.coroutines.CoroutineScope;

public final class NewsRegisterFailureDisplay extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdDetailNewsDialog dialog;
    public final String $message;

    public NewsRegisterFailureDisplay(AdDetailNewsDialog adDetailNewsDialog, String str, Continuation continuation) {
        super(2, continuation);
        dialog = adDetailNewsDialog;
        $message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NewsRegisterFailureDisplay(dialog, $message, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((NewsRegisterFailureDisplay) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The message is appended directly after the prefix's period with no space; a null message
        // becomes the text "null" through string concatenation.
        dialog.getTvNewsResult().setText("적립 실패." + $message);
        return Unit.INSTANCE;
    }
}
