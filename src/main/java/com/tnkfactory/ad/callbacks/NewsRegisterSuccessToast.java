/*
 * Signals a successful news registration in two ways from a coroutine. It shows a short toast on
 * the captured activity and puts the same fixed Korean message in the dialog's result text view.
 * invokeSuspend does both in that order and returns Unit without suspending or catching
 * exceptions. Android allows view updates only on the main thread, so this coroutine must run on a
 * dispatcher bound to it.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tnkfactory.ad.basic.AdDetailNewsDialog;

import kotlinx.coroutines.CoroutineScope;

public final class NewsRegisterSuccessToast extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final FragmentActivity $context;
    public final AdDetailNewsDialog dialog;

    public NewsRegisterSuccessToast(FragmentActivity activity, AdDetailNewsDialog adDetailNewsDialog, Continuation continuation) {
        super(2, continuation);
        this.$context = activity;
        this.dialog = adDetailNewsDialog;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NewsRegisterSuccessToast($context, dialog, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((NewsRegisterSuccessToast) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. The toast uses the activity as its context, which is
        // separate from the dialog that holds the text view.
        Toast.makeText($context, "적립되었습니다.", 0).show();
        dialog.getTvNewsResult().setText("적립되었습니다.");
        return Unit.INSTANCE;
    }
}
