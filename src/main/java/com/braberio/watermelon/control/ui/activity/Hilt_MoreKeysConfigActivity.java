/*
 * Gives the more-keys config activity its dependency injection hooks. The constructor registers a
 * context-available listener that calls injectIfNecessary. That method gets the component from the
 * lazily built ActivityComponentManager and, treating it as a MoreKeysConfigActivityInjector,
 * injects this instance once. onCreate afterwards attaches the saved-state holder when the
 * application owns a generated component, and onDestroy clears it.
 */
package com.braberio.watermelon.control.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.braberio.watermelon.core.base.ui.activity.BaseEventActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MoreKeysConfigActivity<VB extends ViewBinding> extends BaseEventActivity<VB> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting so repeated context-available callbacks inject only once.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  Hilt_MoreKeysConfigActivity() {
    super();
    this.initHiltInternal();
  }

  /**
   * 初始化SavedStateHandle
   */
  private void initSavedStateHandles() {
    // Without a generated-component application no holder is fetched, and the null field makes
    // onDestroy skip clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  /**
   * 注册注入器
   */
  private void initHiltInternal() {
    // Injection waits for this callback because in the constructor the activity has no application
    // yet through which to reach the component.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNecessary();
      }
    });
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
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check keeps two threads from each creating a manager.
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

  protected void injectIfNecessary() {
    if (!injected) {
      injected = true;
      // Requires the generated component to implement MoreKeysConfigActivityInjector, otherwise
      // this cast throws ClassCastException.
      MoreKeysConfigActivityInjector injector = (MoreKeysConfigActivityInjector) generatedComponent();
      MoreKeysConfigActivity moreKeysConfigActivity = (MoreKeysConfigActivity) UnsafeCasts.unsafeCast(this);
      injector.injectMoreKeysConfigActivity(moreKeysConfigActivity);
    }
  }
}
