/*
 * Reports an ad item click to a placement view's event listener from a coroutine. The task
 * captures the ad id and the placement id. invokeSuspend fetches the listener from the view when
 * it runs and calls didAdItemClicked with both ids in that order. If the view has no listener, the
 * click is dropped silently and Unit is still returned.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.PlacementEventListener;
import com.tnkfactory.ad.basic.AdPlacementView;

import kotlinx.coroutines.CoroutineScope;

public final class ItemClickNotifyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String $adId;
    public final String $placementId;
    public final AdPlacementView placementView;

    /**
     * The parameter order matches the fields: str is the ad id and str2 is the placement id.
     * Swapping them at a call site would swap the listener's arguments.
     */
    public ItemClickNotifyTask(AdPlacementView adPlacementView, String str, String str2, Continuation continuation) {
        super(2, continuation);
        placementView = adPlacementView;
        $adId = str;
        $placementId = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ItemClickNotifyTask(placementView, $adId, $placementId, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((ItemClickNotifyTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PlacementEventListener listener = placementView.getPlacementEventListener();
        if (listener != null) {
            listener.didAdItemClicked($adId, $placementId);
        }
        return Unit.INSTANCE;
    }
}
