/*
 * Finishes a binding under the client's lock. A null binder, or a RemoteException while wrapping
 * it in a MessengerHolder, fails the client. Otherwise the wrapped connection is stored, the state
 * becomes 2, and a DispatchTask is queued on the holder's executor to start sending queued
 * requests.
 */
package app.ipc;

import android.os.IBinder;
import android.os.RemoteException;

public final class ConnectionTask implements Runnable {
    public final MessengerIpcClient client;
    public final IBinder binder;

    public ConnectionTask(MessengerIpcClient client, IBinder binder) {
        this.client = client;
        this.binder = binder;
    }

    @Override
    public final void run() {
        MessengerIpcClient client = this.client;
        IBinder binder = this.binder;
        synchronized (client) {
            if (binder == null) {
                client.fail("Null service connection");
                return;
            }

            try {
                client.connection = new MessengerHolder(binder);
            } catch (RemoteException re) {
                client.fail(re.getMessage());
                return;
            }

            // 2 = connected
            client.state = 2;
            // DispatchTask only sends while the state is 2, so the state must be set before the
            // task is queued.
            client.holder.executor.execute(new DispatchTask(client));
        }
    }
}
