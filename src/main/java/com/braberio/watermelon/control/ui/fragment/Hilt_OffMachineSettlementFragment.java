package com.braberio.watermelon.control.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.o000_2;

import com.braberio.watermelon.core.base.ui.fragment.BaseBindingDialogFragment;

import dagger.hilt.android.internal.managers.OooOO0_2;

import androidx.viewbinding.ViewBinding;

import fragmentcontext.ContextStateChecks;

import lifecyclefactory.HiltViewModelFactories;

import hiltcomponents.ActivityUnwrapper;
import hiltcomponents.GeneratedComponentHolder;
import hiltcomponents.Preconditions;

public abstract class Hilt_OffMachineSettlementFragment<DB extends ViewBinding> extends BaseBindingDialogFragment<DB> implements GeneratedComponentHolder {
   private ContextWrapper componentContext;
   private volatile OooOO0_2 componentManager;
   private boolean disableGetContextFix;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   private void initializeComponentContext() {
      if (componentContext == null) {
         componentContext = OooOO0_2.OooO0O0(super.getContext(), this);
         disableGetContextFix = ContextStateChecks.isGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return componentManager().OooO0Oo();
   }

   public final OooOO0_2 componentManager() {
      if (componentManager == null) {
         synchronized (componentManagerLock) {
            if (componentManager == null) {
               componentManager = createComponentManager();
            }
         }
      }
      return componentManager;
   }

   protected OooOO0_2 createComponentManager() {
      return new OooOO0_2(this);
   }

   protected void inject() {
      if (!injected) {
         injected = true;
         ((OffMachineSettlementFragmentInjector) generatedComponent())
               .injectFragment((OffMachineSettlementFragment) ActivityUnwrapper.unsafeCast(this));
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
   public o000_2.OooO0O0_2 getDefaultViewModelProviderFactory() {
      return HiltViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      initializeComponentContext();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(OooOO0_2.OooO0OO(inflater, this));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      Preconditions.checkState(wrapper == null || OooOO0_2.OooO0o0(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      initializeComponentContext();
      inject();
   }
}
