package com.braberio.watermelon.main.ui.welfare;

import contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseBindingActivity;

import hiltlifecycle.HiltViewModelFactories;

import hiltinternal.ActivityUnwrapper;
import hiltinternal.GeneratedComponentHolder;

import androidx.viewbinding.ViewBinding;

/**
 * Base for WelfareCenterActivity. It holds the component, creating it lazily, and injects the
 * activity at most once.
 */
public abstract class Hilt_WelfareCenterActivity<VB extends ViewBinding> extends
    BaseBindingActivity<VB> implements GeneratedComponentHolder {
  private volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;

  private final Object componentManagerLock = new Object();

  private dagger.hilt.android.internal.managers.OooOO0O_2 savedStateHandleHolder;

  private boolean injected = false;

  Hilt_WelfareCenterActivity() {
    super();
    // Registered in the constructor, so injection happens as soon as a context is available, ahead
    // of subclass onCreate work.
    registerInjectionListener();
  }

  private void initSavedStateHandles() {
    // This runs only when the application holds a component. Otherwise savedStateHandleHolder
    // stays null and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentHolder) {
      savedStateHandleHolder = componentManager().OooO0O0();
      if (savedStateHandleHolder.OooO0O0()) {
        savedStateHandleHolder.OooO0OO(getDefaultViewModelCreationExtras());
      }
    }
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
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
   * Double-checked creation with a volatile field gives exactly one manager per activity, even
   * across threads.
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

  protected void inject() {
    // The flag makes repeat calls no-ops, so injection happens once per activity instance.
    if (!injected) {
      injected = true;
      ((WelfareCenterActivityInjector) generatedComponent())
          .inject((WelfareCenterActivity) ActivityUnwrapper.unwrap(this));
    }
  }
}
