/*
 * Coroutine body that, once launched, forwards the captured ad item, join info and listener to
 * AdEventHandler._access$requestJoin on the captured handler. It then returns Unit without
 * suspending. create copies the four captured values onto an instance bound to the new
 * continuation, and invoke runs that instance.
 */
package com.tnkfactory.ad.action;

import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdJoinInfoVo;
import com.tnkfactory.ad.off.data.AdListVo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RequestJoin extends SuspendLambda implements Function2 {
    public final AdEventHandler this$0;
    public final AdListVo $adItem;
    public final AdJoinInfoVo $joinInfo;
    public final AdEventListener $listener;

    public RequestJoin(AdEventHandler adEventHandler, AdEventListener adEventListener, AdJoinInfoVo adJoinInfoVo, AdListVo adListVo, Continuation continuation) {
        super(2, continuation);
        this.this$0 = adEventHandler;
        this.$listener = adEventListener;
        this.$joinInfo = adJoinInfoVo;
        this.$adItem = adListVo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor takes handler, listener, joinInfo, adItem, which differs from the call
        // order below; keep this order when copying.
        RequestJoin requestJoin = new RequestJoin(this.this$0, this.$listener, this.$joinInfo, this.$adItem, continuation);
        return requestJoin;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RequestJoin) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Arguments go here as handler, adItem, joinInfo, listener; this lambda itself returns
        // only Unit, so it hands no join result back to its caller.
        AdEventHandler._access$requestJoin(this.this$0, this.$adItem, this.$joinInfo, this.$listener);
        return Unit.INSTANCE;
    }
}
