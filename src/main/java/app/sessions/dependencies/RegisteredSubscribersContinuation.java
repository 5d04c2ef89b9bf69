/*
 * Carries the resume state of a suspending getRegisteredSubscribers call on a WallListener.
 * invokeSuspend records the incoming result, marks labelFlags and calls getRegisteredSubscribers
 * again, passing itself, so that the call re-enters with this object as its continuation.
 */
package app.sessions.dependencies;

import alerts.AlertPositiveListener;

import coroutines.ContinuationBase;
import coroutines.DebugMetadata;

import java.util.Iterator;
import java.util.Map;

/**
 * getRegisteredSubscribers$com_google_firebase_firebase_sessions 的 Continuation 实现。
 * 协程: getRegisteredSubscribers$com_google_firebase_firebase_sessions (L:124)
 */
@DebugMetadata(c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies",
               f = "FirebaseSessionsDependencies.kt", l = {124}, m = "getRegisteredSubscribers$com_google_firebase_firebase_sessions")
public final class RegisteredSubscribersContinuation extends ContinuationBase {
    public Object registeredSubscribers;
    public Map subscribers;
    public Object result;
    public int labelFlags;
    public AlertPositiveListener subscriberProvider;
    public Map subscribersByName;
    public Iterator subscriberIterator;
    public SubscriberRegistry.Entry subscriberEntry;
    public final WallListener dependencies;

    public RegisteredSubscribersContinuation(
            WallListener dependencies,
            ContinuationBase continuation) {
        super(continuation);
        this.dependencies = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the highest bit and keeps the lower bits: for example, a labelFlags of 1 becomes 1
        // | 0x80000000, which is -2147483647 as an int.
        this.labelFlags |= Integer.MIN_VALUE;
        return dependencies.getRegisteredSubscribers(this);
    }
}
