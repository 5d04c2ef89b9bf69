package ui

import U.P
import U.s_2
import android.view.View
import app.web.l

class ListenerWrapper(val wrapped: Any) : K4.b_2, s_2 {
    override fun a(listener: K4.a_2) {
        val proxy = wrapped as H4.d_2
        // Holding the proxy lock keeps the type check and queueing consistent with other callers
        // locking it.
        synchronized(proxy) {
            // Handlers registered while the source is still disabled are kept for later.
            if (proxy.b is K4.c_2) {
                proxy.c.add(listener)
            }
            proxy.b.a(listener)
        }
    }

    override fun c(v: View, insets: P): P {
        val callback = wrapped as l
        callback.b(insets.a.o(8))
        return insets
    }
}
