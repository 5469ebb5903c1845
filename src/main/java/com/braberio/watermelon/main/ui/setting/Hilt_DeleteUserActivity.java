package com.braberio.watermelon.main.ui.setting;

import OooO0O0.OooO0O0_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import o0oOo000.OooOo_2;

import o0oOoo00.o000O0O0_2;
import o0oOoo00.o000O0Oo_2;

/**
 * Base for DeleteUserActivity. It injects the activity at most once and holds a saved-state holder
 * from onCreate to onDestroy.
 */
public abstract class Hilt_DeleteUserActivity<VB extends o00000.OooO00o_2> extends BaseActivity<VB>
    implements o000O0Oo_2 {
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHolder;
  private final Object componentLock = new Object();
  private boolean injected = false;

  Hilt_DeleteUserActivity() {
    // This only registers the callback. Injection runs later, when OooO00o(Context) is called.
    registerInjector();
  }

  private void registerInjector() {
    OooOoO(new OooO0O0_2() {
      @Override
      public void OooO00o(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedState() {
    // Skipped unless the application implements o000O0Oo_2, in which case savedStateHolder stays
    // null.
    if (getApplication() instanceof o000O0Oo_2) {
      savedStateHolder = getComponentManager().OooO0O0();
      if (savedStateHolder.OooO0O0()) {
        savedStateHolder.OooO0OO(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object OooO0Oo() {
    return getComponentManager().OooO0Oo();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check under the lock, together with the volatile field, limits
        // createComponentManager to one call across threads.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return OooOo_2.OooO00o(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before inject, so a repeated or re-entrant call never injects twice.
      injected = true;
      ((DeleteUserActivityComponent) OooO0Oo()).inject((DeleteUserActivity) o000O0O0_2.OooO00o(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedState();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This is null when initSavedState skipped the holder.
    if (savedStateHolder != null) {
      savedStateHolder.OooO00o();
    }
  }
}
