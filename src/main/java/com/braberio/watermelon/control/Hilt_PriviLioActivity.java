/*
 * Pairs the lazy component with a view-model holder tied to the activity lifecycle. After
 * super.onCreate, onCreate fetches the SavedStateHandleHolder when the application is a component
 * manager, gives it creation extras if it is invalid, and onDestroy clears it. The constructor
 * registers the context listener, so injection happens when the context first becomes available.
 * getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's activity factory.
 */
package com.braberio.watermelon.control;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds the dependency component for PriviLioActivity on demand and injects the activity once
 * through PriviLioActivityInjector.
 */
public abstract class Hilt_PriviLioActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseControlActivity<VB>
        implements GeneratedComponentManager {

    /**
     * Guards creation of componentManager; being a private object, no code outside this class can
     * hold this lock.
     */
    private final Object componentManagerLock = new Object();

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Null until onCreate finds a component-managing application; onDestroy checks for that null.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelComponentManager;

    /**
     * Flips to true before the inject call, so later context callbacks leave injection alone.
     */
    private boolean injected = false;

    Hilt_PriviLioActivity() {
        registerInjectCallback();
    }

    // Injects dependencies as soon as the context becomes available.
    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void initViewModelComponent() {
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponentManager = getComponentManager().getSavedStateHandleHolder();
            if (viewModelComponentManager.isInvalid()) {
                viewModelComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Calling this builds the component manager on first use through getComponentManager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to Hilt's activity factory, passing the superclass factory along to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * getComponent() must return an PriviLioActivityInjector and the unwrapped activity must be an
     * PriviLioActivity, or the casts throw ClassCastException.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((PriviLioActivityInjector) generatedComponent()).inject((PriviLioActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked inside the lock because another thread may have created the manager
                // after the first check.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected, so a subclass may supply its own manager; getComponentManager calls it at most
     * once.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelComponent();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        if (viewModelComponentManager != null) {
            viewModelComponentManager.clear();
        }
    }
}
