/*
 * Provides Dagger Hilt injection for the account-delete activity and manages its saved-state
 * holder across the lifecycle. Injection runs from a context-available listener registered in the
 * constructor, guarded by a flag so it happens once. The component comes from a component manager
 * built lazily under double-checked locking. onCreate obtains the holder and seeds it with default
 * creation extras when it is invalid, and onDestroy clears it.
 */
package com.braberio.watermelon.main.ui.setting.logout;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_AccountDeleteActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Monitor used only by componentManager() while creating the manager.
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_AccountDeleteActivity() {
        // Registering here, before any lifecycle callback, means inject() runs as soon as the
        // context becomes available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    // Prepares the view model state holder when the application hosts a component.
    private void injectIfNeeded() {
        // Skipped when the application hosts no component, leaving the holder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelLifecycle = componentManager().getSavedStateHandleHolder();
            if (viewModelLifecycle.isInvalid()) {
                viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public final Object generatedComponent() {
        // Builds the manager on the first call; inject() casts the returned object to
        // AccountDeleteActivityInjector.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-provided view models use the returned factory; others fall back to the superclass
        // one.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        // Overridable hook; the default manager is bound to this activity.
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AccountDeleteActivityInjector) generatedComponent())
                    .inject((AccountDeleteActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelLifecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers the case where onCreate found no hosting application.
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
