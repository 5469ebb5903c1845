/*
 * Hilt base class for the VIP subscription screen, built on BaseActivity. It lazily creates an
 * activity component and injects VipSubscribeActivity's fields when a context becomes available.
 * The constructor registers that listener. onCreate then sets up the SavedStateHandleHolder for
 * ViewModel saved state, and onDestroy clears it. ViewModels are obtained through a Hilt factory
 * that wraps the default one.
 */
package com.braberio.watermelon.main.ui.vip;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * VIP订阅
 */
public abstract class Hilt_VipSubscribeActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Once true, inject returns without touching the component.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    /**
     * Added at construction so the listener fires when the base activity reports its context
     * during onCreate.
     */
    Hilt_VipSubscribeActivity() {
        setupInjectionCallback();
    }

    private void setupInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHolder() {
        // Only a Hilt application yields a holder; otherwise savedStateHolder stays null for
        // onDestroy to skip.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Default ViewModel creation extras are attached only while the holder is invalid.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so concurrent first calls create a single manager.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((VipSubscribeActivityComponent) generatedComponent()).injectVipSubscribeActivity((VipSubscribeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initSavedStateHolder skipped a non-Hilt application.
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }
}
