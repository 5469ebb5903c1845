package com.braberio.watermelon.main.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.fragment.BaseBindingFragment;

import androidx.viewbinding.ViewBinding;

import fragmentcontext.ContextStateChecks;

import hiltlifecycle.HiltViewModelFactories;

import hiltinternal.ActivityUnwrapper;
import hiltinternal.GeneratedComponentHolder;
import hiltinternal.Preconditions;

/**
 * Base for WebFragment. It injects on attach and hands out the context wrapper built in
 * ensureContextWrapper.
 */
public abstract class Hilt_WebFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
    implements GeneratedComponentHolder {

  private ContextWrapper contextWrapper;

  private boolean disableGetContextFix;

  private volatile dagger.hilt.android.internal.managers.OooOO0_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * The wrapper is built from the first attached context and then kept. Later calls, including
   * after a reattach, reuse it.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.OooOO0_2.OooO0O0(super.getContext(), this);
      disableGetContextFix = ContextStateChecks.isGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().OooO0Oo();
  }


  public final dagger.hilt.android.internal.managers.OooOO0_2 componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.OooOO0_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.OooOO0_2(this);
  }

  protected void inject() {
    // Both onAttach overloads call this, and the flag limits injection to the first of them.
    if (!injected) {
      injected = true;
      ((WebFragmentInjector) generatedComponent()).inject((WebFragment) ActivityUnwrapper.unwrap(this));
    }
  }
  /**
   * After detach, super.getContext() is null. Null is returned then, unless the fix is disabled,
   * in which case the wrapper from the earlier attach is still returned.
   */
  @Override
  public Context getContext() {
    // Once detached, report no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a context derived from this fragment, so views inflated here
    // use it rather than the plain activity context.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.OooOO0_2.OooO0OO(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment reattached to a different activity would keep a wrapper of the old one, so a
    // mismatch fails here instead.
    Preconditions.checkState(
        contextWrapper == null
            || dagger.hilt.android.internal.managers.OooOO0_2.OooO0o0(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
