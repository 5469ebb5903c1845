/*
 * Gives the keyboard edit activity its dependency injection hooks. The constructor registers a
 * context-available listener that calls injectIfNecessary. That method gets the component from the
 * lazily created ActivityComponentManager and, treating it as a KeyboardEditActivityInjector,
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

import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_KeyboardEditActivity<VB extends ViewBinding> extends BaseControlActivity<VB> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting so repeated context-available callbacks inject only once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_KeyboardEditActivity() {
    super();
    this.initHiltInternal();
  }

  /**
   * 注册注入器
   */
  private void initHiltInternal() {
    // Injection waits for this callback because the constructor runs before the activity has an
    // application through which to reach the component.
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
    // Skips the holder when the application is not a generated component manager, which leaves
    // savedStateHandleHolder null so onDestroy does nothing.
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
    // Hands the inherited factory to Hilt, which uses it as the delegate for view models it does
    // not provide itself.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      // The cast requires the generated component to implement KeyboardEditActivityInjector,
      // otherwise it throws ClassCastException.
      KeyboardEditActivityInjector injector = (KeyboardEditActivityInjector) generatedComponent();
      KeyboardEditActivity keyboardEditActivity = (KeyboardEditActivity) UnsafeCasts.unsafeCast(this);
      injector.injectKeyboardEditActivity(keyboardEditActivity);
    }
  }

  /**
   * 获取组件管理器
   *
   * @return 组件管理器
   */
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check stops two threads from each creating a manager.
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
