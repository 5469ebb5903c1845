/*
 * Base for WelfareCenterActivity that wires in its dependencies. An ActivityComponentManager,
 * created on first request under a private lock, provides the component that inject() casts to
 * WelfareCenterActivityInjector. A context-available listener registered in the constructor
 * triggers injection, and a flag keeps it to one pass. After super.onCreate, the saved-state
 * holder receives default creation extras if it is invalid, and onDestroy clears it again.
 */
package com.braberio.watermelon.main.ui.welfare;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_WelfareCenterActivity<VB extends ViewBinding> extends
    BaseActivity<VB> implements GeneratedComponentManager {
  /**
   * Volatile pairs with the double-checked lock in componentManager() so the published manager is
   * fully constructed.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stays null unless the application implements GeneratedComponentManager, which is why onDestroy
   * checks it before clearing.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  Hilt_WelfareCenterActivity() {
    super();
    registerInjectionListener();
  }

  private void initSavedStateHandles() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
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
    return componentManager().generatedComponent();
  }

  /**
   * Wraps the default factory so view models requested from this activity can receive injected
   * dependencies.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply its own manager; componentManager() calls it at most once.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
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
      savedStateHandleHolder.clear();
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((WelfareCenterActivityInjector) generatedComponent())
          .inject((WelfareCenterActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
