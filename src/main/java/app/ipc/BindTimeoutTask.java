/*
 * Acts as the bind deadline: under the client's lock it fails the client with a timeout message,
 * but only if the client is still in state 1.
 */
package app.ipc;

public final class BindTimeoutTask implements Runnable {
    public final MessengerIpcClient client;

    public BindTimeoutTask(MessengerIpcClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        MessengerIpcClient client = this.client;
        synchronized (client) {
            // 1 = still binding
            if (client.state != 1) {
                return;
            }
            client.fail("Timed out while binding");
        }
    }
}
