/*
 * Reports a lost service connection by failing the client with the message "Service disconnected".
 */
package app.ipc;

public final class DisconnectTask implements Runnable {
    public final MessengerIpcClient client;

    public DisconnectTask(MessengerIpcClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        this.client.fail("Service disconnected");
    }
}
