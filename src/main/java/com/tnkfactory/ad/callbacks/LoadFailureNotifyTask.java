/*
 * Reports a failed ad load to a placement view's listener and logs the error's code and message,
 * from a coroutine. invokeSuspend calls didFailedToLoad with the ad id when a listener exists,
 * then writes the log line whether or not a listener exists. The result is the int returned by
 * Log.d, boxed, which is why the continuation type is Integer.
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
import com.tnkfactory.ad.rwd.data.ResultState;

import kotlinx.coroutines.CoroutineScope;

public final class LoadFailureNotifyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Integer>, Object> {
    public final String $adId;
    /**
     * Must be a ResultState.Error. invokeSuspend casts it unconditionally, and the cast happens
     * after the listener has been notified.
     */
    public final ResultState $state;
    public final AdPlacementView placementView;

    public LoadFailureNotifyTask(AdPlacementView adPlacementView, String str, ResultState resultState, Continuation continuation) {
        super(2, continuation);
        placementView = adPlacementView;
        $adId = str;
        $state = resultState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadFailureNotifyTask(placementView, $adId, $state, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Integer> continuation) {
        return ((LoadFailureNotifyTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PlacementEventListener listener = placementView.getPlacementEventListener();
        if (listener != null) {
            listener.didFailedToLoad($adId);
        }
        // An error with code 5 and message "x" logs the text "5 : x" under the tag
        // ResultState.Error.
        return Log.d("ResultState.Error", String.valueOf(((ResultState.Error) $state).getE().getCode()) + " : " + ((ResultState.Error) $state).getE().getMessage());
    }
}
