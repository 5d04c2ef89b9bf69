/*
 * Coroutine body that reports a banner to the list view's click processor through
 * onBannerSelected. create copies the captured list view and banner into a fresh task for the
 * given completion, and invoke starts that copy at once. invokeSuspend completes without a
 * suspension point.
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

public final class BannerTapTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final BannerItem $banner;
    public final AdListViewImpl $listView;

    public BannerTapTask(AdListViewImpl adListViewImpl, BannerItem bannerItem, Continuation continuation) {
        super(2, continuation);
        this.$listView = adListViewImpl;
        this.$banner = bannerItem;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new BannerTapTask(this.$listView, this.$banner, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((BannerTapTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * throwOnFailure rethrows a failure carried in the incoming result, which stops the call to
     * onBannerSelected; a normal start returns Unit after the call.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.$listView.getAdClickProcessor().onBannerSelected(this.$banner, this.$listView);
        return Unit.INSTANCE;
    }
}
