/*
 * Builds the application's dependency component through ApplicationComponentManager when it is
 * first requested. In onCreate it then injects the app's own members once. Every caller of
 * generatedComponent shares the one component that the manager holds.
 */
package com.bravodex.android;

import com.braberio.watermelon.core.base.BaseApplication;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_LePlayApp extends BaseApplication implements GeneratedComponentManager {

  private boolean injected = false;
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {

            @Override
            public Object get() {
              // ApplicationContextModule wraps this application, so the component can supply it as
              // the app Context.
              return DaggerAppComponent.newBuilder().appContextModule(new ApplicationContextModule(Hilt_LePlayApp.this)).build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void injectIfNecessary() {
    // Members are injected only once, before the base onCreate runs.
    if (!injected) {
      // The flag is set before the inject call, so a re-entrant call during injection returns at
      // once instead of injecting twice.
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((LePlayApp) UnsafeCasts.unsafeCast(this));
    }
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public void onCreate() {
    injectIfNecessary();
    super.onCreate();
  }
}
