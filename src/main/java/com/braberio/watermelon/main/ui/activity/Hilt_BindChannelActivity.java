/*
 * Adds Hilt member injection to a BaseActivity subclass for BindChannelActivity. A
 * context-available listener, registered in the constructor, triggers inject exactly once. inject
 * obtains the activity component from a lazily created ActivityComponentManager and hands this
 * instance, cast to BindChannelActivity, to BindChannelActivityInjector. After the base onCreate,
 * a SavedStateHandleHolder is taken from the same manager when the application implements
 * GeneratedComponentManager, and it is cleared in onDestroy.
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

public abstract class Hilt_BindChannelActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    /**
     * Remains null when the application does not implement GeneratedComponentManager; onDestroy
     * skips clearing in that case.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a completely built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flipped to true before injection starts, so later context callbacks on this instance do
     * nothing.
     */
    private boolean injected = false;

    Hilt_BindChannelActivity() {
        // Injection cannot happen here because the component manager depends on the activity's
        // application, which only exists once a context is attached.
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
            // Extras are supplied only while the holder is invalid; a holder that is already valid
            // is not touched.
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
        // View models that Hilt provides come from Hilt; every other view model comes from the
        // superclass factory passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check under the lock keeps concurrent first calls from each building
                // a manager.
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
            ((BindChannelActivityInjector) generatedComponent())
                    .inject((BindChannelActivity) UnsafeCasts.unsafeCast(this));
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
