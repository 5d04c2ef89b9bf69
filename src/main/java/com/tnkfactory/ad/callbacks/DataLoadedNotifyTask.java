/*
 * Tells a placement view's event listener that ad data finished loading, from a coroutine.
 * invokeSuspend reads the listener and the publisher info from the view when it runs, not when the
 * task is built. A listener set after construction is therefore still used. When no listener is
 * registered, nothing is called and Unit is returned.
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
import com.tnkfactory.ad.off.data.PlacementPubInfo;

import kotlinx.coroutines.CoroutineScope;

public final class DataLoadedNotifyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Ad id forwarded as the first argument of didAdDataLoaded.
     */
    public final String $adId;
    public final AdPlacementView placementView;

    public DataLoadedNotifyTask(AdPlacementView adPlacementView, String str, Continuation continuation) {
        super(2, continuation);
        placementView = adPlacementView;
        $adId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DataLoadedNotifyTask(placementView, $adId, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DataLoadedNotifyTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PlacementEventListener listener = placementView.getPlacementEventListener();
        if (listener != null) {
            String str = $adId;
            PlacementPubInfo pubInfo = placementView.getPubInfo();
            String custData;
            // Falls back to an empty string when the view has no pub info or its cust_data is
            // null, so the listener never receives null custom data.
            if (pubInfo == null || (custData = pubInfo.getCust_data()) == null) {
                custData = "";
            }
            listener.didAdDataLoaded(str, custData);
        }
        return Unit.INSTANCE;
    }
}
