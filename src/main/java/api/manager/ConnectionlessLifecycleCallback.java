/*
 * Keeps the set of ApiKeys for one activity and ties ApiManager client activation to that
 * activity's lifecycle. attach finds or creates the callback on the activity's LifecycleFragment,
 * adds the key and activates the callback with the manager. onStart and onResume activate it again
 * while keys exist, and onStop deactivates it. retry and fail pass resolution outcomes on to the
 * manager.
 */
package api.manager;

import collection.ApiKeySet;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.OooO00o_2;

import play.services.api.Preconditions;

public final class ConnectionlessLifecycleCallback extends ResolutionLifecycleCallback {
   private final ApiKeySet apiKeys = new ApiKeySet();
   private final ApiManager apiManager;

   ConnectionlessLifecycleCallback(LifecycleFragment lifecycleFragment, ApiManager apiManager, OooO00o_2 apiAvailability) {
      super(lifecycleFragment, apiAvailability);
      this.apiManager = apiManager;
      // Registering under this fixed tag is what lets attach find the same instance through
      // getCallback, so each activity keeps a single key set.
      this.lifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
   }

   public static void attach(Activity activity, ApiManager apiManager, ApiKey apiKey) {
      LifecycleFragment fragment = FragmentHelper.getFragment(activity);
      ConnectionlessLifecycleCallback lifecycleCallback = fragment.getCallback("ConnectionlessLifecycleHelper", ConnectionlessLifecycleCallback.class);
      if (lifecycleCallback == null) {
         lifecycleCallback = new ConnectionlessLifecycleCallback(fragment, apiManager, OooO00o_2.OooOOO0());
      }

      Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
      lifecycleCallback.apiKeys.add(apiKey);
      apiManager.activateClient(lifecycleCallback);
   }

   /**
    * An empty set means no key has been added yet, so there is nothing to activate.
    */
   private final void registerIfNotEmpty() {
      if (!this.apiKeys.isEmpty()) {
         this.apiManager.activateClient(this);
      }

   }

   protected final void retry() {
      this.apiManager.resetClients();
   }

   protected final void fail(ConnectionResult result, int requestCode) {
      this.apiManager.onConnectionFailed(result, requestCode);
   }

   final ApiKeySet getApiKeys() {
      return this.apiKeys;
   }

   public final void onResume() {
      super.onResume();
      this.registerIfNotEmpty();
   }

   public final void onStart() {
      super.onStart();
      this.registerIfNotEmpty();
   }

   public final void onStop() {
      super.onStop();
      this.apiManager.deactivateClient(this);
   }
}
