/*
 * Adds Hilt member injection to a BaseActivity subclass. The constructor registers a context
 * listener whose callback calls inject once. inject reaches the activity component through a
 * lazily built ActivityComponentManager and passes this instance, cast to TestActivity, to
 * TestActivityInjector. onCreate fetches a SavedStateHandleHolder from that manager, but only when
 * the application implements GeneratedComponentManager, and onDestroy clears the holder if it was
 * set.
 */
package com.braberio.watermelon.main.ui;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_TestActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Stays null unless the application implements GeneratedComponentManager, which is why
     * onDestroy checks for null before clearing it.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees a fully
     * constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Set before the injector runs, so a repeated context callback on the same instance never
     * injects twice.
     */
    private boolean injected = false;

    Hilt_TestActivity() {
        // Injection waits for the context callback because the component manager works through the
        // activity, and an activity has no application while it is being constructed.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        this.addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives this activity's default view-model creation extras;
            // a valid one keeps its state.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt supplies the view models it provides and falls back to the superclass factory for
        // the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that two racing callers create only one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a new component manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    /**
     * Injects this activity's members through the generated component.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TestActivityInjector) generatedComponent())
                    .inject((TestActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
