/*
 * Continuation state for TnkAdListModel.reload that keeps the model, three saved locals, the last
 * result and a label, and calls reload again with itself when resumed.
 */
package com.tnkfactory.ad.adlist;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.tnkfactory.ad.TnkAdListModel;

import kotlin.coroutines.Continuation;

public final class ReloadContinuation extends ContinuationImpl {
    public TnkAdListModel L$0;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final TnkAdListModel this$0;

    public ReloadContinuation(TnkAdListModel tnkAdListModel, Continuation continuation) {
        super(continuation);
        this.this$0 = tnkAdListModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Integer.MIN_VALUE has only the top bit set, so this marks label while keeping its low
        // bits; for example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reload(this);
    }
}
