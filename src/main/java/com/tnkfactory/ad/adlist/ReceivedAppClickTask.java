/*
 * Coroutine body that replays a pending app click saved in Settings. It reads the stored
 * received-app id for the list view's activity and resets it to 0. If the id it read was nonzero,
 * it passes that id to the click processor's onItemSelected. create and invoke rebuild the task
 * with the captured list view and run it immediately.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.AdListViewImpl;
import com.tnkfactory.ad.rwd.Settings;

import kotlinx.coroutines.CoroutineScope;

public final class ReceivedAppClickTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdListViewImpl $listView;

    public ReceivedAppClickTask(AdListViewImpl adListViewImpl, Continuation continuation) {
        super(2, continuation);
        this.$listView = adListViewImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new ReceivedAppClickTask(this.$listView, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ReceivedAppClickTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        long receivedAppId = Settings.INSTANCE.getReceiveAppId(this.$listView.fragment.getActivity());
        // Clearing before dispatch means each stored id is used once: a later run reads 0 and does
        // nothing, even if onItemSelected throws.
        Settings.INSTANCE.setReceiveAppId(this.$listView.fragment.getActivity(), 0);
        if (receivedAppId != 0) {
            this.$listView.getAdClickProcessor().onItemSelected(receivedAppId, this.$listView);
        }
        return Unit.INSTANCE;
    }
}
