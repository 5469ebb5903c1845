/*
 * Gives the keyboard select activity its dependency injection hooks. The constructor registers a
 * context-available listener that calls injectIfNecessary. That method gets the component from the
 * lazily built ActivityComponentManager and, treating it as a KeyboardSelectActivityInjector,
 * injects this instance once. onCreate then attaches the saved-state holder when the application
 * owns a generated component, and onDestroy clears it.
 */
package com.braberio.watermelon.control.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeyboardSelectActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting so a second context-available callback does not inject again.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_KeyboardSelectActivity() {
    super();
    this.initHiltInternal();
  }

  /**
   * 注册注入器
   */
  private void initHiltInternal() {
    // Deferred to this callback because in the constructor the activity has no application yet
    // through which to reach the component.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
  }

  /**
   * 初始化SavedStateHandle
   */
  private void initSavedStateHandles() {
    // When the application is not a generated component manager, no holder is fetched and the
    // field stays null, so onDestroy skips clearing.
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
    // Hands the inherited factory to Hilt as the delegate for view models Hilt does not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * 获取组件管理器
   *
   * @return 组件管理器
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile read lets later calls skip the lock, and the inner null
    // check keeps two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      // Requires the generated component to implement KeyboardSelectActivityInjector, otherwise
      // this cast throws ClassCastException.
      KeyboardSelectActivityInjector injector = (KeyboardSelectActivityInjector) generatedComponent();
      KeyboardSelectActivity keyboardSelectActivity = (KeyboardSelectActivity) UnsafeCasts.unsafeCast(this);
      injector.injectKeyboardSelectActivity(keyboardSelectActivity);
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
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
