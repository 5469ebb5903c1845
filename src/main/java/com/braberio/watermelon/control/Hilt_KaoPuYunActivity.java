/*
 * Gives KaoPuYunActivity its Hilt wiring. The constructor registers a listener so that, once a
 * context is available, injectActivity casts the activity component to KaoPuYunActivityInjector
 * and injects the activity a single time. The component manager is built lazily under a lock.
 * onCreate then takes its SavedStateHandleHolder and supplies view-model creation extras, which
 * onDestroy clears. The default view-model factory is wrapped so Hilt view models can be created.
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

public abstract class Hilt_KaoPuYunActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseControlActivity<VB>
        implements GeneratedComponentManager {

    private final Object componentManagerLock = new Object();

    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully published instance.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelComponentManager;

    /**
     * Set before inject is called, so a second context callback or a reentrant call skips
     * injection.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend the class.
     */
    Hilt_KaoPuYunActivity() {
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
        // Runs only when the application itself is a component manager; otherwise the holder stays
        // null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelComponentManager = getComponentManager().getSavedStateHandleHolder();
            if (viewModelComponentManager.isInvalid()) {
                // Extras are supplied only while the holder reports isInvalid, leaving a valid
                // holder unchanged.
                viewModelComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((KaoPuYunActivityInjector) generatedComponent()).inject((KaoPuYunActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked: the lock is taken only while no manager exists, so at most one is
        // created.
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
