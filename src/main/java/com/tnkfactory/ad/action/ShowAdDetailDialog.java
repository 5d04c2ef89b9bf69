/*
 * Coroutine body that records the given ad item in the shared MagicSuperClass holder, then opens
 * an AdListDetailViewDialog for that item on the given activity. create copies the item and
 * activity onto a new instance for each launch, and invoke runs it.
 */
package com.tnkfactory.ad.action;

import androidx.fragment.app.FragmentActivity;

import com.tnkfactory.ad.basic.AdListDetailViewDialog;
import com.tnkfactory.ad.off.data.AdListVo;
import com.tnkfactory.ad.rwd.MagicSuperClass;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowAdDetailDialog extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdListVo $adItem;
    public final FragmentActivity $activity;

    public ShowAdDetailDialog(AdListVo adListVo, FragmentActivity fragmentActivity, Continuation continuation) {
        super(2, continuation);
        this.$adItem = adListVo;
        this.$activity = fragmentActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowAdDetailDialog(this.$adItem, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowAdDetailDialog) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Set first, so anything reading the shared holder while the dialog is built or shown gets
        // this item; a later launch overwrites it.
        MagicSuperClass.INSTANCE.setAdItem(this.$adItem);

        // Building and showing a dialog touches views, so this lambda has to run on the main
        // thread.
        new AdListDetailViewDialog(this.$activity, this.$adItem).show();

        return Unit.INSTANCE;
    }
}
