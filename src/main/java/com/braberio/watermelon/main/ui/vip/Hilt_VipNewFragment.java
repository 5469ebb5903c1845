/*
 * Hilt base class for the VIP fragment. It wraps the host context so the fragment's component can
 * be reached, and injects VipNewFragment's fields on attach. Both onAttach overloads call
 * initContext and then inject, sharing contextWrapper and the injected flag, so fields are
 * injected once even when both run. getContext, onGetLayoutInflater and the ViewModel factory all
 * return Hilt-aware versions backed by the lazily created componentManager.
 */
package com.braberio.watermelon.main.ui.vip;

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
 * VIP 页面
 */
public abstract class Hilt_VipNewFragment<VB extends ViewBinding> extends BaseBindingFragment<VB>
        implements GeneratedComponentManager {

    /**
     * Built once on the first attach and reused; later attaches are checked against its activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read together with the wrapper; when false, getContext returns null while the fragment is
     * detached.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile for the double-checked locking in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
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

    protected void inject() {
        if (!injected) {
            // Set before the cast and call, so a second onAttach overload does not inject again.
            injected = true;
            ((VipNewFragmentComponent) generatedComponent()).injectVipNewFragment((VipNewFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before onAttach, super.getContext() is null, so with the fix enabled callers get null
        // rather than a wrapper over a missing context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped for this fragment instead of the plain host
        // context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the fragment is attached to a different activity from
        // the one its wrapper was built for.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContext();
        // No-op when onAttach(Context) has already injected, thanks to the injected flag.
        inject();
    }
}
