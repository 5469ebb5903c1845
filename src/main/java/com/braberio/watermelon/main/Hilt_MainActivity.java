/*
 * Base class for MainActivity that wires Dagger Hilt injection into the activity lifecycle. The
 * constructor registers a context-available listener that injects the activity once. The component
 * manager is created on first use and shared by injection, generatedComponent and the saved-state
 * setup. onCreate binds the saved-state holder after the superclass runs, and onDestroy clears it.
 */
package com.braberio.watermelon.main;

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

import androidx.viewbinding.ViewBinding;

public abstract class Hilt_MainActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
   /**
    * Volatile so the unlocked first null check in getComponentManager sees a fully published
    * manager.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentLock;
   /**
    * Guards inject so that repeated context-available callbacks inject only once.
    */
   private boolean injected;
   private SavedStateHandleHolder savedStateHandleHolder;

   Hilt_MainActivity() {
      this.componentLock = new Object();
      this.injected = false;
      this.registerInjectionListener();
   }

   // Injects the activity as soon as a context is available.
   private void registerInjectionListener() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_MainActivity.this.inject();
         }
      });
   }

   private void initSavedState() {
      // Only an application that is itself a component manager supplies a holder; otherwise the
      // field stays null and onDestroy skips clearing.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = savedStateHandleHolder;
         // Only an invalid holder is given the activity's default view-model creation extras.
         if (savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Passes the superclass's default factory through Hilt's activity factory.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   // Lazily creates the component manager using double-checked locking.
   public final ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void inject() {
      if (!this.injected) {
         // The flag is set before the cast and the injection, so a later call does nothing even if
         // this one throws.
         this.injected = true;
         // The component must implement MainActivityInjector, or this cast throws
         // ClassCastException.
         MainActivityInjector injector = (MainActivityInjector)this.generatedComponent();
         MainActivity activity = (MainActivity)UnsafeCasts.unsafeCast(this);
         injector.injectMainActivity(activity);
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedState();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null when initSavedState bound no holder, either because onCreate never ran or because the
      // application is not a component manager.
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }
}
