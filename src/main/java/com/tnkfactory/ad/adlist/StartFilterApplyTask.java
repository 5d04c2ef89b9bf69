/*
 * Coroutine body that applies the header config's starting filter to the list view. A nonzero
 * filter id takes priority. Otherwise the start category and start filter are applied as a pair,
 * with any value below 1 replaced by 0. Afterwards the start category and start filter are reset
 * to 0 in the shared TnkAdConfig, and any exception selects the first filter instead.
 */
package com.tnkfactory.ad.adlist;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.AdListViewImpl;
import com.tnkfactory.ad.TnkAdConfig;

import kotlinx.coroutines.CoroutineScope;

public final class StartFilterApplyTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AdListViewImpl $listView;

    public StartFilterApplyTask(AdListViewImpl adListViewImpl, Continuation continuation) {
        super(2, continuation);
        this.$listView = adListViewImpl;
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        return new StartFilterApplyTask(this.$listView, completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((StartFilterApplyTask) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        int startCategory;
        int startSubCategory;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        try {
            TnkAdConfig tnkAdConfig = TnkAdConfig.INSTANCE;
            int startCategory2 = tnkAdConfig.getHeaderConfig().getStartCategory();
            int startSubCategory2 = tnkAdConfig.getHeaderConfig().getStartFilter();
            int startFilterID = tnkAdConfig.getHeaderConfig().getStartFilterID();
            // A filter id of 0 means none was set, so the category pair is used instead.
            if (startFilterID != 0) {
                this.$listView.getViewModel().getRwdFilter().changeFilter(startFilterID);
            } else {
                // Clamping example: a category of -2 and a start filter of 3 lead to
                // changeFilter(0, 3).
                if (startCategory2 < 1) {
                    startCategory = 0;
                } else {
                    startCategory = startCategory2;
                }
                if (startSubCategory2 < 1) {
                    startSubCategory = 0;
                } else {
                    startSubCategory = startSubCategory2;
                }
                this.$listView.getViewModel().getRwdFilter().changeFilter(startCategory, startSubCategory);
            }
            // This reset is skipped if an exception jumps to the catch block.
            tnkAdConfig.getHeaderConfig().setStartCategory(0);
            tnkAdConfig.getHeaderConfig().setStartFilter(0);
        } catch (Exception e) {
            this.$listView.getViewModel().getRwdFilter().selectFirst();
        }
        return Unit.INSTANCE;
    }
}
