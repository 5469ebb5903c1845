/*
 * Adds Hilt member injection to a BaseActivity subclass for RedemptionCodeActivity. The
 * constructor registers a context listener that calls inject, which runs at most once per
 * instance. inject reads the activity component from a lazily created ActivityComponentManager and
 * passes this instance, cast to RedemptionCodeActivity, to RedemptionCodeActivityInjector.
 * onCreate then pulls a SavedStateHandleHolder from the manager when the application implements
 * GeneratedComponentManager, and onDestroy clears the holder if one exists.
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

public abstract class Hilt_RedemptionCodeActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    /**
     * Null whenever the application is not a GeneratedComponentManager; the null check in
     * onDestroy covers that case.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile, so publishing the manager once makes it visible, fully built, to every thread that
     * reads it without the lock.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Marked before the injector call, so injection happens once even if the context callback
     * fires again.
     */
    private boolean injected = false;

    Hilt_RedemptionCodeActivity() {
        // Injection is deferred to the context callback because building the component needs the
        // activity's application, which is absent during construction.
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
            // An invalid holder is filled with this activity's default view-model creation extras;
            // otherwise the holder is left unchanged.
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
        // Hilt provides its own view models through this factory and uses the superclass factory
        // for any others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Re-checked under the lock so that simultaneous first callers end up sharing one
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
            ((RedemptionCodeActivityInjector) generatedComponent())
                    .inject((RedemptionCodeActivity) UnsafeCasts.unsafeCast(this));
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
