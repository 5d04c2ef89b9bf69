/*
 * Coroutine body that handles a device with no advertising ID. It hides the navi's loading
 * indicator, then shows a dialog on the handler's activity saying the ID cannot be obtained.
 * create copies the handler onto a new instance, and invoke runs it.
 */
package com.tnkfactory.ad.action;

import com.tnkfactory.ad.off.AdEventHandler;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowNoAdIdDialog extends SuspendLambda implements Function2 {
    public final AdEventHandler $eventHandler;

    public ShowNoAdIdDialog(AdEventHandler adEventHandler, Continuation continuation) {
        super(2, continuation);
        this.$eventHandler = adEventHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowNoAdIdDialog(this.$eventHandler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowNoAdIdDialog) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Loading is hidden before the dialog so the indicator does not stay up over it.
        this.$eventHandler.getNavi().showLoading(false);
        // NoOpUnitAction.INSTANCE is passed as the dialog's action.
        this.$eventHandler.getNavi().showDialog(this.$eventHandler.getMActivity(), "광고아이디를 획득 할 수 없는 기기입니다.", NoOpUnitAction.INSTANCE);
        return Unit.INSTANCE;
    }
}
