/*
 * Coroutine body that shows a TAlertDialog with the captured context, message and callback when
 * launched, then returns Unit without suspending. create copies the three captured values onto a
 * new instance tied to the new continuation, and invoke runs that copy.
 */
package com.tnkfactory.ad.action;

import android.content.Context;

import com.tnkfactory.ad.rwd.common.TAlertDialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowAlertDialog extends SuspendLambda implements Function2 {
    public final Z7.a_2 $callback;
    public final Context $context;
    public final String $message;

    public ShowAlertDialog(Context context, String str, Z7.a_2 callback, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$message = str;
        this.$callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowAlertDialog(this.$context, this.$message, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowAlertDialog) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The callback is handed over as given and the fourth argument is always null; like any
        // dialog, this must run on the main thread.
        TAlertDialog.Companion.show(this.$context, this.$message, this.$callback, null);
        return Unit.INSTANCE;
    }
}
