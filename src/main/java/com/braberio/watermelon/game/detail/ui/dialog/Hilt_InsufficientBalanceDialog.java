/*
 * Base class for InsufficientBalanceDialog that connects the dialog fragment to Dagger Hilt. On
 * attach it wraps the host context and lazily builds a FragmentComponentManager. Once per
 * instance, it then casts the component to InsufficientBalanceListener and calls
 * onInsufficientBalance with this dialog. getContext and onGetLayoutInflater hand out Hilt-wrapped
 * contexts, so lookups made through the fragment see its component.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment factory.
 */
package com.braberio.watermelon.game.detail.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.dialog.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.listener.InsufficientBalanceListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InsufficientBalanceDialog extends BaseDialogFragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableFragmentGetContextFix;

  /**
   * The wrapper is built once, on the first attach, and reused after that. The fix flag is read
   * from the same unwrapped context at the same moment.
   */
  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableFragmentGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the volatile field plus the lock ensure that concurrent first callers
   * create one manager, and the unlocked read skips synchronization once it exists.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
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

  /**
   * The injected flag makes injection run once, even though both onAttach overloads call this
   * method. On platforms where both fire, the second call does nothing.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      InsufficientBalanceListener injector = ((InsufficientBalanceListener) generatedComponent());
      injector.onInsufficientBalance((InsufficientBalanceDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while detached with the fix enabled. With the fix disabled, a detached
    // fragment keeps returning the wrapper built on its earlier attach.
    if (super.getContext() == null && !disableFragmentGetContextFix) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a Hilt context wrapper ties views inflated through this fragment
    // to its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // Reattaching to a different activity fails this check, because the wrapper from the first
    // attach would still refer to the old activity.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
