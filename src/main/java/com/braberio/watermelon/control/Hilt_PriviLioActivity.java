package com.braberio.watermelon.control;

import OooO0O0.OooO0O0_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseControlActivity;

import viewmodel.HiltViewModelFactories;

import injection.ActivityUnwrapper;
import injection.GeneratedComponentHolder;

/**
 * Builds the dependency component for PriviLioActivity on demand and injects the activity once
 * through PriviLioActivityInjector.
 */
public abstract class Hilt_PriviLioActivity<VB extends o00000.OooO00o_2> extends BaseControlActivity<VB>
        implements GeneratedComponentHolder {

    private final Object componentManagerLock = new Object();

    /**
     * volatile so a thread that skips the lock in getComponentManager still sees a fully built
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.OooO00o_2 componentManager;

    private dagger.hilt.android.internal.managers.OooOO0O_2 viewModelComponentManager;

    private boolean injected = false;

    /**
     * Registering in the constructor puts the callback in place before the framework supplies a
     * context.
     */
    Hilt_PriviLioActivity() {
        registerInjectCallback();
    }

    // Injects dependencies as soon as the context becomes available.
    private void registerInjectCallback() {
        OooOoO(new OooO0O0_2() {
            @Override
            public void OooO00o(Context context) {
                injectActivity();
            }
        });
    }

    private void initViewModelComponent() {
        // Skipped when the application is not a GeneratedComponentHolder. The field then stays
        // null, and onDestroy checks for that.
        if (getApplication() instanceof GeneratedComponentHolder) {
            viewModelComponentManager = getComponentManager().OooO0O0();
            if (viewModelComponentManager.OooO0O0()) {
                viewModelComponentManager.OooO0OO(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().OooO0Oo();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.wrapActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * getComponent() must return an PriviLioActivityInjector and the unwrapped activity must be an
     * PriviLioActivity, or the casts throw ClassCastException.
     */
    protected void injectActivity() {
        // The flag is set before injecting. A repeated callback is a no-op, and a failed inject is
        // not retried.
        if (!injected) {
            injected = true;
            ((PriviLioActivityInjector) getComponent()).inject((PriviLioActivity) ActivityUnwrapper.unwrap(this));
        }
    }

    public final dagger.hilt.android.internal.managers.OooO00o_2 getComponentManager() {
        // Double-checked locking: at most one manager is created, and the lock is taken only while
        // none exists.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once, under componentManagerLock.
     */
    protected dagger.hilt.android.internal.managers.OooO00o_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.OooO00o_2(this);
    }

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelComponent();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Null when initViewModelComponent skipped setup.
        if (viewModelComponentManager != null) {
            viewModelComponentManager.OooO00o();
        }
    }
}
