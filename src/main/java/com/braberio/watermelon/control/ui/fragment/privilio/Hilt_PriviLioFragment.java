/*
 * Gives the fragment a dependency-injection component and a context tied to that component.
 * componentManager creates one FragmentComponentManager on first use, generatedComponent reads
 * from it, and inject casts that component to PriviLioFragmentInjector to fill the fragment's
 * fields once. Either onAttach overload builds the wrapped context before injecting. getContext
 * and the layout inflater both hand out that wrapper, so code and views asking for a context get
 * the component-aware one.
 */
package com.braberio.watermelon.control.ui.fragment.privilio;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for PriviLioFragment that holds its injection component; field injection happens on first
 * attach, never in the constructor.
 */
public abstract class Hilt_PriviLioFragment<DB extends ViewBinding> extends BaseBindingFragment<DB> implements GeneratedComponentManager {
   /**
    * Built on the first attach or getContext call and reused afterwards; onAttach(Activity) checks
    * later activities against it.
    */
   private ContextWrapper componentContext;
   /**
    * Volatile so the unlocked read in componentManager sees a fully published manager.
    */
   private volatile FragmentComponentManager componentManager;
   /**
    * When true, getContext keeps returning the stored wrapper after the fragment is detached
    * instead of returning null.
    */
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   /**
    * Only the first call builds the wrapper; later calls keep it even if the base context has
    * changed.
    */
   private void initializeComponentContext() {
      if (componentContext == null) {
         componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().generatedComponent();
   }

   // 双重检查加锁，懒加载组件管理器
   public final FragmentComponentManager componentManager() {
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            // Checked again under the lock because another thread may have created the manager
            // while this one waited.
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   // 只注入一次
   protected void inject() {
      if (!injected) {
         // The flag is set before the injection call, so if that call throws, a later attach does
         // not retry it.
         injected = true;
         ((PriviLioFragmentInjector) generatedComponent())
               .injectFragment((PriviLioFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public Context getContext() {
      if (super.getContext() == null && !disableGetContextFix) {
         return null;
      }
      initializeComponentContext();
      return componentContext;
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper must exist before inject, since injected code may ask for the fragment's
      // context.
      initializeComponentContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through this inflater get a context wrapped around this fragment's
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // A fragment kept across a new activity fails here because its stored wrapper still points
      // at the old activity.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }
}
