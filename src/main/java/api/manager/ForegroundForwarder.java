/*
 * Relays foreground changes to ApiManager's handler as message 1 carrying the background flag, so
 * the manager reacts on that handler's thread.
 */
package api.manager;

final class ForegroundForwarder implements ForegroundTracker.Listener {
   final ApiManager apiManager;

   ForegroundForwarder(ApiManager apiManager) {
      this.apiManager = apiManager;
   }

   public final void onForegroundChanged(boolean background) {
      ApiManager manager = this.apiManager;
      ApiManager.getHandler(manager).sendMessage(ApiManager.getHandler(manager).obtainMessage(1, background));
   }
}
