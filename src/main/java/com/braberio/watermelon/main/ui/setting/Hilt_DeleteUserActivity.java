/*
 * Supplies dependency injection and saved-state wiring to DeleteUserActivity, which extends this
 * class. The constructor registers a context listener that calls injectActivity. That method
 * fetches the activity component through a lazily created ActivityComponentManager and injects the
 * activity once. onCreate then attaches a SavedStateHandleHolder from that same manager, and
 * onDestroy clears it. The default ViewModel factory is wrapped so ViewModels the component
 * provides resolve through it.
 */
package com.braberio.watermelon.main.ui.setting;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeleteUserActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseActivity<VB>
    implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked read in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private SavedStateHandleHolder savedStateHolder;
  private final Object componentLock = new Object();
  /**
   * Guards injectActivity so repeated context callbacks inject only once per instance.
   */
  private boolean injected = false;

  Hilt_DeleteUserActivity() {
    // Registering before any context exists means injection happens as soon as the context is
    // attached, ahead of subclass code that follows super.onCreate.
    registerInjector();
  }

  private void registerInjector() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void initSavedState() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder has no creation extras yet; supplying the activity's defaults lets it
      // build SavedStateHandles.
      if (savedStateHolder.isInvalid()) {
        savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((DeleteUserActivityComponent) generatedComponent()).inject((DeleteUserActivity) UnsafeCasts.unsafeCast(this));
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
    if (savedStateHolder != null) {
      savedStateHolder.clear();
    }
  }
}
