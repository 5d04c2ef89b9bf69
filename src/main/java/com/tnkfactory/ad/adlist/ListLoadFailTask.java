/*
 * Coroutine body that handles a failed list load for a TnkAdListModel. It prints the error's cause
 * if there is one, shows a dialog through the model's navigator, and clears the model's loading
 * flag. create and invoke copy the captured error and model into a fresh instance and run it at
 * once.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.TnkAdListModel;
import com.tnkfactory.ad.TnkError;

import kotlinx.coroutines.CoroutineScope;

public final class ListLoadFailTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkError $error;
    public final TnkAdListModel $model;

    public ListLoadFailTask(TnkError tnkError, TnkAdListModel tnkAdListModel, Continuation continuation) {
        super(2, continuation);
        this.$error = tnkError;
        this.$model = tnkAdListModel;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ListLoadFailTask(this.$error, this.$model, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ListLoadFailTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // A TnkError without a cause skips the stack trace, but the dialog and the flag reset
        // still happen.
        Throwable th = this.$error.getCause();
        if (th != null) {
            th.printStackTrace();
        }
        // The fixed Korean message says an error occurred during the server request;
        // NoOpUnitAction.INSTANCE is passed as the dialog's action argument.
        this.$model.getTnkContext().getNavi().showDialog(this.$model.getMContext(), "서버 요청 시 오류가 발생하였습니다", NoOpUnitAction.INSTANCE);
        // Without this reset the model would stay marked as loading after the failure.
        this.$model.get_isLoading().setValue(false);
        return Unit.INSTANCE;
    }
}
