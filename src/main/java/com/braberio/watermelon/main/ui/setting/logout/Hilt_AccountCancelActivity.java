/*
 * Injects the account-cancel activity through Dagger Hilt and ties its view model state to the
 * activity lifecycle. The constructor registers a listener so inject() runs once the context is
 * available, casting the lazily built component to AccountCancelActivityInjector. onCreate then
 * fetches the saved-state holder from the component manager and seeds it with default creation
 * extras, and onDestroy clears it. View models are created through a factory that wraps the
 * superclass one.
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

public abstract class Hilt_AccountCancelActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    /**
     * Created on first use by componentManager(); volatile so the double-checked lock publishes a
     * fully built manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so later or re-entrant calls to inject() do nothing.
     */
    private boolean injected = false;

    Hilt_AccountCancelActivity() {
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
        // Without a hosting application the holder stays null, which onDestroy checks before
        // clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelLifecycle = componentManager().getSavedStateHandleHolder();
            if (viewModelLifecycle.isInvalid()) {
                viewModelLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }

        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // This second check, under the lock, stops two threads that both read null from
                // building two managers.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((AccountCancelActivityInjector) generatedComponent())
                    .inject((AccountCancelActivity) UnsafeCasts.unsafeCast(this));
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

        // Null when injectIfNeeded skipped the holder, so clearing happens only when one was
        // obtained.
        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
