/*
 * The androidx counterpart of the framework lifecycle fragment. It keeps one headless fragment per
 * FragmentActivity, found through a weak cache or by tag, and relays its lifecycle events to a
 * CallbackRegistry. ViewClickTracker is told about hidden, pause, resume and visibility-hint
 * changes before super runs.
 */
package api.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import tracking.ViewClickTracker;

public final class SupportLifecycleFragment extends Fragment implements LifecycleFragment
{
  /**
   * Weak keys and values, so the cache never keeps an activity or its fragment alive; a cleared
   * entry falls back to the tag lookup.
   */
  private static final WeakHashMap<Activity, WeakReference<SupportLifecycleFragment>> fragmentByActivity = new WeakHashMap();
  private final CallbackRegistry callbacks;

  public SupportLifecycleFragment()
  {
    // Each fragment instance has its own registry, so a newly added fragment starts with no
    // callbacks.
    this.callbacks = new CallbackRegistry();
  }

  public static SupportLifecycleFragment getOrCreate(FragmentActivity activity)
  {
    WeakReference fragmentRef = (WeakReference)fragmentByActivity.get(activity);
    if (fragmentRef != null)
    {
      SupportLifecycleFragment fragment = (SupportLifecycleFragment)fragmentRef.get();
      if (fragment != null)
      {
        return fragment;
      }
    }
    SupportLifecycleFragment fragment;
    try
    {
      // Looks for a fragment already added under this tag, so repeated calls reuse it.
      fragment = (SupportLifecycleFragment)activity.Oooo().Ooooooo("SLifecycleFragmentImpl");
    }
    catch (ClassCastException e)
    {
      // Another class under the same tag becomes a state error, with the cast failure as its
      // cause.
      throw new IllegalStateException("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
    }
    // A fragment that is being removed is replaced rather than reused.
    if ((fragment == null) || (fragment.isRemoving()))
    {
      fragment = new SupportLifecycleFragment();
      // Adds the new fragment under the same tag, so the lookup above can find it later.
      activity.Oooo().OooOOOo().OooO0o0(fragment, "SLifecycleFragmentImpl").OooOO0();
    }
    // Caching the instance covers calls made before the add has taken effect in the fragment
    // manager.
    fragmentByActivity.put(activity, new WeakReference(fragment));

    return fragment;
  }

  /** Returns the callback registered under the given id, cast to the given class. */
  @Override
  public final <T extends LifecycleCallback> T getCallback(String id, Class<T> cls) {
      // A missing id gives null, and a mismatched class throws ClassCastException from the
      // registry's cast.
      return (T) callbacks.findCallback(id, cls);
  }

  @Override
  public final void addCallback(String id, LifecycleCallback callback) {
      // Duplicate ids throw IllegalArgumentException. A callback added after creation is caught up
      // later through a posted replay.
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
      // Callback dumps are appended after the fragment's own output.
      callbacks.dumpCallbacks(prefix, fd, writer, args);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Every callback receives every result and must check requestCode itself.
      callbacks.dispatchActivityResult(requestCode, resultCode, data);
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The registry stores the bundle so that callbacks added later can be given their sub-bundle.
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
    ViewClickTracker.onSupportFragmentHiddenChanged(this, hidden);
    super.onHiddenChanged(hidden);
  }

  @Override
  public void onPause()
  {
    // Only the tracker sees a pause; the callbacks are not notified.
    ViewClickTracker.onSupportFragmentPaused(this);
    super.onPause();
  }

  @Override
  public final void onResume() {
      ViewClickTracker.onSupportFragmentResumed(this);
      super.onResume();
      // Sets registry state 3 after the framework's onResume.
      callbacks.resume();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // Each callback's state is saved in its own Bundle under its id.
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
      // The registry's pause() sets state 4 and calls each callback's onStop.
      callbacks.pause();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser)
  {
    // Reports the hint to the tracker before the framework stores it.
    ViewClickTracker.onSupportFragmentUserVisibleHint(this, isVisibleToUser);
    super.setUserVisibleHint(isVisibleToUser);
  }
  
}
