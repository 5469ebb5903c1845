/*
 * Adds Hilt member injection to a BaseActivity subclass for SearchActivity. The constructor
 * registers a context listener whose callback runs inject once. inject takes the activity
 * component from a lazily built ActivityComponentManager and gives this instance, cast to
 * SearchActivity, to SearchActivityInjector. After the base onCreate, the SavedStateHandleHolder
 * is fetched from the manager if the application implements GeneratedComponentManager, and
 * onDestroy clears it when present.
 */
package com.braberio.watermelon.main.ui.activity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SearchActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    /**
     * Left null if the application is not a GeneratedComponentManager, hence the null check in
     * onDestroy.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile, so a reader outside the lock sees either null or a completely constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Raised before the injector call, so any repeated context callback finds it set and skips
     * injection.
     */
    private boolean injected = false;

    Hilt_SearchActivity() {
        // Injection is tied to context availability because the component manager reaches the
        // application through the activity, and that application is unset in the constructor.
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
            // Only an invalid holder is given the default view-model creation extras; a valid
            // holder keeps what it has.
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
        // Hilt answers for the view models it provides, and the superclass factory handles all
        // others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The repeated check inside the lock ensures concurrent first calls construct a
                // single manager.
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
            ((SearchActivityInjector) generatedComponent())
                    .inject((SearchActivity) UnsafeCasts.unsafeCast(this));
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
