/*
 * Runs one of two jobs, chosen by kind. Kind 0 drains the client's request queue. On each pass,
 * under the client's lock, it stops unless the state is 2, and it calls checkIdle and stops when
 * the queue is empty. Otherwise it moves the head request into inFlight and schedules its
 * 30-second timeout. Then, outside the lock, it builds a Message and sends it through the
 * connection's primary messenger or the fallback. Kind 1 forwards to the callback owner's
 * onServiceEvent.
 */
package app.ipc;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import measurement.ServiceCallback;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(MessengerIpcClient client) {
        this.kind = 0;
        this.target = client;
    }

    /**
     * This constructor only selects kind 1 and keeps the callback as the target.
     */
    public DispatchTask(ServiceCallback target, boolean isSigning) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MessengerIpcClient client = (MessengerIpcClient) this.target;
                while (true) {
                    Request request;
                    synchronized (client) {
                        // only send while connected
                        if (client.state != 2) {
                            return;
                        }
                        if (client.queue.isEmpty()) {
                            client.checkIdle();
                            return;
                        }
                        request = (Request) client.queue.poll();
                        // The request is registered under its requestId before sending, so a reply
                        // or the timeout can look it up. The ResponseTask fires 30 seconds later
                        // and acts only if the id is still in inFlight.
                        client.inFlight.put(request.requestId, request);
                        client.holder.executor.schedule(new ResponseTask(client, request), 30L, TimeUnit.SECONDS);
                    }
                    if (Log.isLoggable("MessengerIpcClient", 3)) {
                        Log.d("MessengerIpcClient", "Sending ".concat(String.valueOf(request)));
                    }
                    ConnectionHolder connectionHolder = client.holder;
                    Messenger replyTo = client.replyMessenger;
                    int what = request.what;
                    Context context = connectionHolder.context;
                    // The request id travels in arg1, and replies come back to replyMessenger. The
                    // bundle wraps the request data under "data", along with the one-way flag and
                    // this app's package name.
                    Message obtain = Message.obtain();
                    obtain.what = what;
                    obtain.arg1 = request.requestId;
                    obtain.replyTo = replyTo;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("oneWay", request.isOneWay());
                    bundle.putString("pkg", context.getPackageName());
                    bundle.putBundle("data", request.data);
                    obtain.setData(bundle);
                    try {
                        MessengerHolder connection = client.connection;
                        Messenger primary = connection.messenger;
                        // The plain Messenger is preferred. Otherwise the binder-backed one is
                        // used, and an IllegalStateException is thrown if neither exists.
                        if (primary != null) {
                            primary.send(obtain);
                        } else {
                            BinderMessenger fallback = connection.binderMessenger;
                            if (fallback == null) {
                                throw new IllegalStateException("Both messengers are null");
                            }
                            Messenger messenger = fallback.messenger;
                            messenger.getClass();
                            messenger.send(obtain);
                        }
                    } catch (RemoteException e) {
                        // A RemoteException fails the whole client; the loop then rechecks the
                        // state on its next pass.
                        client.fail(e.getMessage());
                    }
                }
            // Reached only for kind 1, because the kind 0 loop exits solely through return.
            default:
                ServiceCallback callback = (ServiceCallback) this.target;
                callback.owner.onServiceEvent();
                return;
        }
    }
}
