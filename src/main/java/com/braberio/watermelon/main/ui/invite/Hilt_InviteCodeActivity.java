package com.braberio.watermelon.main.ui.invite;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.viewbinding.ViewBinding;

/**
 * Base for InviteCodeActivity; holds its component and injects its members at most once.
 */
public abstract class Hilt_InviteCodeActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHelper;
    private boolean injected = false;

    /**
     * Injection is tied to context availability rather than to the onCreate body.
     */
    Hilt_InviteCodeActivity() {
        registerInjectCallback();
    }

    private void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectMembers();
            }
        });
    }

    private void setupViewModelExtras() {
        // Skipped when the application holds no component, which leaves savedStateHelper null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHelper = getComponentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports invalid, so valid ones are kept.
            if (savedStateHelper.isInvalid()) {
                savedStateHelper.setExtras(getDefaultViewModelCreationExtras());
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

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: volatile publishes the manager to other threads, and at most one
        // is created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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

    protected void injectMembers() {
        if (!injected) {
            // The flag is set first, so a repeated callback never injects twice. The casts throw
            // if the component lacks InviteCodeActivityInjector or this doesn't unwrap to InviteCodeActivity.
            injected = true;
            ((InviteCodeActivityInjector) generatedComponent()).injectInviteCodeActivity((InviteCodeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the setup.
        if (savedStateHelper != null) {
            savedStateHelper.clear();
        }
    }
}
