/*
 * Calls OooO0Oo on the client of the ReadyListener's ClientConnection, passing a message built
 * from the client's class name.
 */
package api.manager;

final class SignOutDisconnectTask implements Runnable {
   final ReadyListener holder;

   SignOutDisconnectTask(ReadyListener holder) {
      this.holder = holder;
   }

   public final void run() {
      ClientConnection connection = this.holder.manager;
      ClientConnection.getClient(connection).OooO0Oo(ClientConnection.getClient(connection).getClass().getName().concat(" disconnecting because it was signed out."));
   }
}
