/*
 * Runnable holding a target, an argument and a kind; run dispatches the pair to one of three
 * static handlers. Kind 0 gives TnkSession.a a Function1 and a Context, kind 1 gives o0_2.a a
 * BiConsumer and a TnkError, and any other kind gives AdDetailWebView.a the view and a String.
 */
package ad.callbacks;

import functions.BiConsumer;
import functions.Function1;

import android.content.Context;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.TnkSession;
import com.tnkfactory.ad.adlist.o0_2;
import com.tnkfactory.ad.basic.AdDetailWebView;

public final class SessionWebRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    /**
     * Kind comes first here, then target and argument, unlike the sibling runnables that take the
     * target first.
     */
    public SessionWebRunnable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TnkSession.a((Function1) this.target, (Context) this.argument);
                return;
            case 1:
                o0_2.a((BiConsumer) this.target, (TnkError) this.argument);
                return;
            default:
                AdDetailWebView.a((AdDetailWebView) this.target, (String) this.argument);
                return;
        }
    }
}
