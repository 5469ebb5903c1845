/*
 * Base class for WebActivity that sets up dependency injection. A lazily built
 * ActivityComponentManager supplies the component, and inject() casts it to WebActivityInjector to
 * fill the activity's fields once the context becomes available. In onCreate it hands the
 * saved-state holder its view model creation extras, and onDestroy clears that holder. View models
 * come from a factory wrapped by Hilt's activity factory.
 */
package com.braberio.watermelon.main.ui.web;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_WebActivity<VB extends ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManager {

  /**
   * Volatile so that a manager published inside the lock is seen fully built by threads that skip
   * the lock.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the context-available
   * callbacks are dispatched.
   */
  Hilt_WebActivity() {
    super();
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

  /**
   * Runs only when the application holds a component; otherwise the holder stays null and
   * onDestroy skips clearing it.
   */
  private void initSavedStateHandles() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked: the lock is taken only while the field is still null.
   */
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

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The flag turns repeat calls into no-ops, so injection happens once per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((WebActivityInjector) generatedComponent()).inject((WebActivity) UnsafeCasts.unsafeCast(this));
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
      savedStateHandleHolder.clear();
    }
  }
}
