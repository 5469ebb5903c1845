/*
 * Runnable that, when run, passes the ApiManager2 it was built with to
 * ApiManager2.handleConnectedFromOwner.
 */
package api.manager;

final class ClientDisconnectRunnable implements Runnable {
    final ApiManager2 client;

    ClientDisconnectRunnable(ApiManager2 apiManager2) {
        this.client = apiManager2;
    }

    @Override
    public final void run() {
        ApiManager2.handleConnectedFromOwner(this.client);
    }
}
