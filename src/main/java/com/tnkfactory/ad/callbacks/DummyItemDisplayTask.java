/*
 * Asks a TnkAdMyMenu to show its dummy item from within a coroutine. invoke builds a copy with
 * create and runs invokeSuspend, which makes one call and returns Unit without suspending. Unlike
 * the search and refresh tasks, it does not catch exceptions from showDummyItem, so they propagate
 * to the coroutine.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.basic.TnkAdMyMenu;

import kotlinx.coroutines.CoroutineScope;

public final class DummyItemDisplayTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkAdMyMenu menu;

    public DummyItemDisplayTask(TnkAdMyMenu tnkAdMyMenu, Continuation continuation) {
        super(2, continuation);
        menu = tnkAdMyMenu;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; only the menu reference is carried to the copy.
        return new DummyItemDisplayTask(menu, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((DummyItemDisplayTask) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        menu.showDummyItem();
        return Unit.INSTANCE;
    }
}
