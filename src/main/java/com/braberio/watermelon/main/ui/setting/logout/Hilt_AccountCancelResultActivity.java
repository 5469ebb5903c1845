/*
 * Wires Dagger Hilt injection and view model state into the account-cancel-result activity. A
 * context-available listener added in the constructor calls inject(), which casts the component to
 * AccountCancelResultActivityInjector and injects this activity once. After super.onCreate, the
 * saved-state holder is taken from the lazily created component manager and given default creation
 * extras if it is invalid; onDestroy clears it. The default view model factory wraps the
 * superclass factory.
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

public abstract class Hilt_AccountCancelResultActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * Private lock object used only for the one-time creation of the component manager.
     */
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_AccountCancelResultActivity() {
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
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelLifecycle = componentManager().getSavedStateHandleHolder();
            // Extras are set only on an invalid holder; a valid one keeps its current state.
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
        // The superclass factory serves as the fallback for view models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Unlocked fast path: once the manager exists, callers skip synchronization.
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

    protected void inject() {
        // The guard makes any repeated call a no-op, so fields are injected once.
        if (!injected) {
            injected = true;
            ((AccountCancelResultActivityInjector) generatedComponent())
                    .inject((AccountCancelResultActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelLifecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, by which point the context listener has already run
        // inject().
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModelLifecycle != null) {
            viewModelLifecycle.clear();
        }
    }
}
