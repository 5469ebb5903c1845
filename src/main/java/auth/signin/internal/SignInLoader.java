/*
 * A background loader that starts sign-in work on a set of clients. It waits up to five seconds
 * for as many permits as clients that accepted, and always returns null.
 */
package auth.signin.internal;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import loader.BackgroundLoader;

import api.manager.ClientMarker;

public final class SignInLoader extends BackgroundLoader implements ClientMarker {
   private final Set clients;
   private final Semaphore semaphore = new Semaphore(0);

   public SignInLoader(Context context, Set clients) {
      super(context);
      this.clients = clients;
   }

   @Override
   protected final void onStartLoading() {
      // Dropping leftover permits stops releases from an earlier load from counting toward this
      // one.
      this.semaphore.drainPermits();
      this.forceLoad();
   }

   @Override
   public final Object loadInBackground() {
      int pending = 0;

      for (GoogleApiClient client : (Set<GoogleApiClient>) this.clients) {
         if (client.OooO0Oo(this)) {
            pending++;
         }
      }

      // Wait up to five seconds for the started sign-ins to finish
      try {
         // The boolean result is ignored, so after a timeout the load ends just as on success.
         // With pending at 0, the call returns at once.
         this.semaphore.tryAcquire(pending, 5L, TimeUnit.SECONDS);
      } catch (InterruptedException e) {
         Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
         // Restores the interrupt flag that catching the exception cleared.
         Thread.currentThread().interrupt();
      }

      return null;
   }
}
