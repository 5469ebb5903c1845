/*
 * Hilt base class for the point-billing screen. It builds the activity component lazily and
 * injects PointBillingActivity's fields once a context is available. A listener added in the
 * constructor triggers inject. onCreate fills the SavedStateHandleHolder with ViewModel creation
 * extras, and onDestroy clears it. ViewModels are created through a Hilt factory that wraps the
 * default one.
 */
package com.braberio.watermelon.main.ui.vip;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseEventActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * 积分计费
 */
public abstract class Hilt_PointBillingActivity<VB extends ViewBinding> extends BaseEventActivity<VB>
        implements GeneratedComponentManager {

    /**
     * Volatile so that a thread skipping the lock in getComponentManager still sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a repeated inject call does nothing.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    /**
     * The listener must exist before onCreate dispatches context availability, which is why it is
     * added at construction.
     */
    Hilt_PointBillingActivity() {
        setupInjectionCallback();
    }

    private void initSavedStateHolder() {
        // Skipped unless the application is a Hilt component manager, leaving savedStateHolder
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder reports itself invalid.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void setupInjectionCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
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
                // Double-checked: only the first thread to take the lock creates the manager, and
                // later callers reuse it.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.clear();
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement PointBillingActivityComponent, or this cast
            // throws.
            PointBillingActivityComponent component = (PointBillingActivityComponent) generatedComponent();
            PointBillingActivity activity = (PointBillingActivity) UnsafeCasts.unsafeCast(this);
            component.injectPointBillingActivity(activity);
        }
    }
}
