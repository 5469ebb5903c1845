/*
 * Keeps one headless framework fragment per activity and forwards that fragment's lifecycle events
 * to a CallbackRegistry. Callbacks added through getOrCreate(activity).addCallback then follow the
 * activity's create, start, resume, stop, destroy, save-state and activity-result events.
 * getOrCreate looks first in a weak per-activity cache, then in the fragment manager by tag, and
 * only then adds a new instance. Most overrides call super first and the registry after it, while
 * resume, pause, hidden and visibility changes also report to ViewClickTracker before super.
 */
package api.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import tracking.ViewClickTracker;

/**
 * A fragment without a UI that exists to allow its members to be called from its activity's
 * lifecycle callbacks.
 */
public final class LegacyLifecycleFragment extends Fragment implements LifecycleFragment {
    /**
     * Weak keys and weak values keep this cache from holding an activity or its fragment alive. A
     * cleared reference just falls through to the fragment-manager lookup.
     */
    private static final WeakHashMap<Activity, WeakReference<LegacyLifecycleFragment>> fragmentByActivity =
            new WeakHashMap<>();

    private final CallbackRegistry callbacks = new CallbackRegistry();

    public static LegacyLifecycleFragment getOrCreate(Activity activity) {
        WeakReference<LegacyLifecycleFragment> cacheRef = fragmentByActivity.get(activity);
        if (cacheRef != null) {
            LegacyLifecycleFragment cachedFrag = cacheRef.get();
            if (cachedFrag != null) {
                return cachedFrag;
            }
        }

        LegacyLifecycleFragment frag;
        try {
            // Finds a fragment added earlier under this tag, so repeated calls reuse it instead of
            // adding another.
            frag =
                    (LegacyLifecycleFragment)
                            activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
        } catch (ClassCastException e) {
            // A different class registered under the same tag is reported as a state error, with
            // the ClassCastException as its cause.
            throw new IllegalStateException(
                    "Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", e);
        }

        // A fragment that is already being removed is not reused; a fresh one is added in its
        // place.
        if (frag == null || frag.isRemoving()) {
            frag = new LegacyLifecycleFragment();
            // commitAllowingStateLoss lets the add run even after the activity has saved its
            // state. The commit is asynchronous, so a lookup by tag may not see it yet; the cache
            // entry written below covers that window.
            activity
                    .getFragmentManager()
                    .beginTransaction()
                    .add(frag, "LifecycleFragmentImpl")
                    .commitAllowingStateLoss();
        }
        fragmentByActivity.put(activity, new WeakReference<>(frag));
        return frag;
    }

    /** Returns the callback registered under the given id, cast to the given class. */
    @Override
    public final <T extends LifecycleCallback> T getCallback(String id, Class<T> cls) {
        // findCallback has already cast the value with cls, so this cast only adapts the generic
        // type. An unknown id yields null, and a callback of another class throws
        // ClassCastException.
        return (T) callbacks.findCallback(id, cls);
    }

    @Override
    public final void addCallback(String id, LifecycleCallback callback) {
        // Throws IllegalArgumentException if the id is already taken. If this fragment was already
        // created, the registry catches the callback up later by posting a replay.
        callbacks.addCallback(id, callback);
    }

    @Override
    public final Activity requireHostActivity() {
        // getActivity() returns null while the fragment is detached.
        return getActivity();
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        // Each callback's dump follows the fragment's own output.
        callbacks.dumpCallbacks(prefix, fd, writer, args);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every callback receives every result, so each one has to filter by requestCode itself.
        callbacks.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registry keeps the bundle, so callbacks added after creation can still receive their
        // own sub-bundle during replay.
        callbacks.create(savedInstanceState);
    }

  @Override
  public final void onDestroy()
  {
    super.onDestroy();
    // Sets registry state 5 and calls onDestroy on each callback.
    callbacks.destroy();
  }

  @Override
  public void onHiddenChanged(boolean hidden)
  {
    // Reports to the tracker before the framework handles the change.
    ViewClickTracker.onFragmentHiddenChanged(this, hidden);
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onPause()
  {
    // Only the tracker is told about a pause; the callbacks get no onPause.
    ViewClickTracker.onFragmentPaused(this);
    super.onPause();
  }

  @Override
  public final void onResume() {
    ViewClickTracker.onFragmentResumed(this);
    super.onResume();
    // Sets registry state 3; the callbacks resume after the framework's own onResume.
    callbacks.resume();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Each callback writes into a fresh Bundle, which is stored in outState under the callback's
      // id. create() later hands that sub-bundle back.
      callbacks.saveState(outState);
  }
  
  @Override
  public final void onStart() {
      super.onStart();
      // Sets registry state 2, then calls onStart on each callback.
      callbacks.start();
  }
  
  @Override
  public final void onStop() {
      super.onStop();
      // The registry's pause() sets state 4 and calls each callback's onStop, which matches this
      // stop event.
      callbacks.pause();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    // Reports the hint to the tracker before the framework stores it.
    ViewClickTracker.onFragmentUserVisibleHint(this, isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
  }
  
}
