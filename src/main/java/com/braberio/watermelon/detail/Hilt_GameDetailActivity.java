/*
 * Base activity that injects GameDetailActivity through a lazily created ActivityComponentManager.
 * The constructor registers a listener that calls injectActivity once the activity's context is
 * available, and the injected flag limits injection to one pass. onCreate fetches the saved-state
 * handle holder only when the Application is a GeneratedComponentManager, and onDestroy clears it.
 * View models come from Hilt's activity factory wrapped around the superclass factory.
 */
package com.braberio.watermelon.detail;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GameDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
  private final Object componentLock = new Object();

  /**
   * Volatile, so a thread that skips the lock still sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManagerCache;

  private SavedStateHandleHolder componentManager;

  private boolean injected = false;

  Hilt_GameDetailActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Leaves componentManager null when the Application is not a GeneratedComponentManager. An
   * invalid holder gets this activity's default view-model creation extras.
   */
  private void setupComponentManager() {
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager = getComponentManager().getSavedStateHandleHolder();
      if (componentManager.isInvalid()) {
        componentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent(){
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the outer check skips the lock once the manager exists, and the inner
   * one stops two threads that both saw null from each creating a manager.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates a new component manager for this Activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag is set before inject, so a second context-available callback, or a call made from
    // inside injection, does nothing. generatedComponent must implement GameDetailComponent or the
    // cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((GameDetailComponent) generatedComponent()).inject(((GameDetailActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupComponentManager();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the Application is not a GeneratedComponentManager, so there is nothing to clear.
    if (componentManager != null) {
      componentManager.clear();
    }
  }
}
