/*
 * Keeps the suspend state of TnkOffRepository.loadJoinMultiList across suspensions: each resume
 * stores the incoming value in result and calls that method again with this object.
 */
package com.tnkfactory.ad.action;

import com.tnkfactory.ad.off.TnkOffRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadJoinMultiListContinuation extends ContinuationImpl {
    public TnkOffRepository L$0;
    public int label;
    public Object result;
    public final TnkOffRepository this$0;

    public LoadJoinMultiListContinuation(TnkOffRepository tnkOffRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tnkOffRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        // Passing this object back, not a new one, lets the method continue from the stored label
        // instead of starting over.
        return this.this$0.loadJoinMultiList(this);
    }
}
