/*
 * Converts captured AdListVo records into adapter items and pushes them to an embedded list's
 * adapter from a coroutine. invoke builds a fresh copy through create and runs invokeSuspend.
 * invokeSuspend maps every record through getBasicAdItem and then calls the adapter's update once
 * with the whole list. Exceptions are printed and swallowed, so the coroutine always finishes with
 * Unit.
 */
package com.tnkfactory.ad.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.tnkfactory.ad.basic.TnkEmbedNewList;
import com.tnkfactory.ad.off.data.AdListVo;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;

public final class AdListRefresher extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final TnkEmbedNewList embedNewList;
    public final ArrayList $items;

    public AdListRefresher(ArrayList arrayList, TnkEmbedNewList embedNewList, Continuation continuation) {
        super(2, continuation);
        this.$items = arrayList;
        this.embedNewList = embedNewList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdListRefresher($items, embedNewList, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AdListRefresher) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Iterable<AdListVo> source = this.$items;
            TnkEmbedNewList tnkEmbedNewList = this.embedNewList;
            // collectionSizeOrDefault gives the real size for a Collection, so three records
            // presize the list to capacity 3; the default of 10 applies only to an iterable that
            // is not a Collection.
            ArrayList adItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
            for (AdListVo item : source) {
                adItems.add(tnkEmbedNewList.getBasicAdItem(item));
            }
            // If any conversion throws, this update is skipped and the adapter keeps the items it
            // already had.
            this.embedNewList.getAdapter().update(adItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
