/*
 * A request whose reply carries no data. It is marked one-way when sent, and it completes with
 * null only if the reply bundle has "ack" set to true; any other reply fails it.
 */
package app.ipc;

import android.os.Bundle;

public final class OneWayRequest extends Request {
    public OneWayRequest(int requestId, int what, Bundle bundle) {
        super(requestId, what, bundle);
    }

    @Override // app.ipc.Request
    public final void onResult(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new RequestException("Invalid response to one way request", null));
        }
    }

    @Override // app.ipc.Request
    public final boolean isOneWay() {
        return true;
    }
}
