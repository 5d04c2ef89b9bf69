/*
 * Coroutine body that forwards a banner selection to the list view's click processor. create
 * copies the captured list view and banner into a fresh instance bound to the given completion,
 * and invoke runs that copy at once. invokeSuspend does the work without suspending.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.AdListViewImpl;
import com.tnkfactory.ad.rwd.BannerItem;

import kotlinx.coroutines.CoroutineScope;

public final class BannerClickTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BannerItem $banner;
    public final AdListViewImpl $listView;

    public BannerClickTask(AdListViewImpl adListViewImpl, BannerItem bannerItem, Continuation continuation) {
        super(2, continuation);
        this.$listView = adListViewImpl;
        this.$banner = bannerItem;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new BannerClickTask(this.$listView, this.$banner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((BannerClickTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * throwOnFailure rethrows if the incoming result holds a failure, so onBannerSelected runs
     * only on a normal start; the task then completes with Unit.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$listView.getAdClickProcessor().onBannerSelected(this.$banner, this.$listView);
        return Unit.INSTANCE;
    }
}
