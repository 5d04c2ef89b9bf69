/*
 * Reports a load failure with no known cause to a placement view's listener and logs it, from a
 * coroutine. invokeSuspend passes the literal "unknown error" to didFailedToLoad where
 * LoadFailureNotifyTask passes an ad id. Listeners can tell this case apart only by that value.
 * The debug log runs whether or not a listener exists, and its int result becomes the coroutine's
 * value, hence the Integer continuation type.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.util.Log;

import com.tnkfactory.ad.PlacementEventListener;
import com.tnkfactory.ad.basic.AdPlacementView;

import kotlinx.coroutines.CoroutineScope;

public final class UnknownErrorNotifyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {
    public final AdPlacementView placementView;

    public UnknownErrorNotifyTask(AdPlacementView adPlacementView, Continuation continuation) {
        super(2, continuation);
        placementView = adPlacementView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the view is captured, so each copy reads the listener afresh when it runs.
        return new UnknownErrorNotifyTask(placementView, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Integer> continuation) {
        return ((UnknownErrorNotifyTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PlacementEventListener listener = placementView.getPlacementEventListener();
        if (listener != null) {
            listener.didFailedToLoad("unknown error");
        }
        return Log.d("ResultState.Error", "unknown error");
    }
}
