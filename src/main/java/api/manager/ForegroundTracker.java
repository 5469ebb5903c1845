/*
 * Process-wide singleton that tracks whether the app is in the background, using activity and
 * memory-trim callbacks once register has hooked it into the Application. inBackground holds the
 * state, and stateKnown marks whether any event or query has set it. Listeners are told only when
 * the state actually flips. checkBackground lets callers read the state before any callback has
 * arrived.
 */
package api.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.google.android.gms.common.util.OooOOOO_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
   private static final ForegroundTracker INSTANCE = new ForegroundTracker();
   private final AtomicBoolean inBackground = new AtomicBoolean();
   private final AtomicBoolean stateKnown = new AtomicBoolean();
   private final ArrayList listeners = new ArrayList();
   private boolean registered = false;

   private ForegroundTracker() {
   }

   public static ForegroundTracker getInstance() {
      return INSTANCE;
   }

   public static void register(Application application) {
      ForegroundTracker tracker = INSTANCE;
      // Locking on the instance makes repeated register calls harmless, because the callbacks are
      // added to the application only once.
      synchronized(tracker) {
         if (!tracker.registered) {
            application.registerActivityLifecycleCallbacks(INSTANCE);
            application.registerComponentCallbacks(INSTANCE);
            tracker.registered = true;
         }
      }
   }

   private final void notifyListeners(boolean background) {
      // Listeners run under the same lock as addListener, so the list cannot change during the
      // loop.
      synchronized(INSTANCE) {
         for (Object listener : this.listeners) {
            ((ForegroundTracker.Listener)listener).onForegroundChanged(background);
         }
      }
   }

   public void addListener(ForegroundTracker.Listener listener) {
      synchronized(INSTANCE) {
         this.listeners.add(listener);
      }
   }

   public boolean isBackground() {
      return this.inBackground.get();
   }

   public boolean checkBackground(boolean fallback) {
      if (!this.stateKnown.get()) {
         // When OooOOOO_2.OooO00o() returns true, the caller's fallback is returned and stateKnown
         // stays false, so a later call may query again.
         if (!OooOOOO_2.OooO00o()) {
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            // getAndSet lets only the first caller seed the state. An importance above 100, for
            // example 400, marks the app as background, while later callers just read what is
            // already stored.
            boolean wasKnown = this.stateKnown.getAndSet(true);
            if (!wasKnown && processInfo.importance > 100) {
               this.inBackground.set(true);
            }

            return this.isBackground();
         } else {
            return fallback;
         }
      } else {
         return this.isBackground();
      }
   }

   public final void onActivityCreated(Activity activity, Bundle bundle) {
      AtomicBoolean known = this.stateKnown;
      // compareAndSet flips background to foreground only once, so listeners hear of it a single
      // time however many activities are created or resumed.
      boolean changed = this.inBackground.compareAndSet(true, false);
      known.set(true);
      if (changed) {
         this.notifyListeners(false);
      }
   }

   public final void onActivityDestroyed(Activity activity) {
   }

   public final void onActivityPaused(Activity activity) {
   }

   public final void onActivityResumed(Activity activity) {
      AtomicBoolean known = this.stateKnown;
      boolean changed = this.inBackground.compareAndSet(true, false);
      known.set(true);
      if (changed) {
         this.notifyListeners(false);
      }
   }

   public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
   }

   public final void onActivityStarted(Activity activity) {
   }

   public final void onActivityStopped(Activity activity) {
   }

   public final void onConfigurationChanged(Configuration configuration) {
   }

   public final void onLowMemory() {
   }

   public final void onTrimMemory(int level) {
      // Level 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN. Only that level, and only when the
      // state was foreground, switches to background and notifies listeners with true. Every other
      // level is ignored.
      if (level == 20 && this.inBackground.compareAndSet(false, true)) {
         this.stateKnown.set(true);
         this.notifyListeners(true);
      }

   }

   public interface Listener {
      void onForegroundChanged(boolean background);
   }
}
