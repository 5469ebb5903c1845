package com.braberio.watermelon.main.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import hiltlifecycle.HiltViewModelFactories;

import hiltinternal.ActivityUnwrapper;
import hiltinternal.GeneratedComponentHolder;

import contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

/**
 * Base for WebActivity. It holds the activity's component, creating it lazily, and injects the
 * activity at most once.
 */
public abstract class Hilt_WebActivity<VB extends ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentHolder {

  private volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;

  private final Object componentManagerLock = new Object();

  private dagger.hilt.android.internal.managers.OooOO0O_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_WebActivity() {
    super();
    // Registering here, in the constructor, means injection runs as soon as a context is
    // available, before subclass onCreate code reads injected fields.
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandles() {
    // Saved-state handles are set up only when the application holds a component. Otherwise
    // savedStateHandleHolder stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentHolder) {
      savedStateHandleHolder = componentManager().OooO0O0();
      if (savedStateHandleHolder.OooO0O0()) {
        savedStateHandleHolder.OooO0OO(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().OooO0Oo();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The volatile field and the lock together ensure only one manager is ever created, even when
   * several threads call this at once.
   */
  public final dagger.hilt.android.internal.managers.OooO00o_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.OooO00o_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.OooO00o_2(this);
  }

  protected void inject() {
    // The flag turns repeat calls into no-ops, so the context listener cannot inject twice.
    if (!injected) {
      injected = true;
      ((WebActivityInjector) generatedComponent()).inject((WebActivity) ActivityUnwrapper.unwrap(this));
    }
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandles();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.OooO00o();
    }
  }
}
