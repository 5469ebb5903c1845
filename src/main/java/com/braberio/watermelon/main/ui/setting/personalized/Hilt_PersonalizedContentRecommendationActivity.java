/*
 * Connects the personalized-content-recommendation activity to Dagger Hilt and scopes its view
 * model state to the activity. The constructor's context-available listener triggers inject(),
 * which injects this activity through PersonalizedContentRecommendationActivityInjector at most
 * once. The component manager is created lazily and shared by generatedComponent(), inject() and
 * onCreate. In onCreate the saved-state holder is fetched and given default creation extras when
 * invalid. onDestroy clears that holder, and the view model factory wraps the superclass one.
 */
package com.braberio.watermelon.main.ui.setting.personalized;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;

public abstract class Hilt_PersonalizedContentRecommendationActivity<VB extends ViewBinding> extends BaseActivity<VB>
        implements GeneratedComponentManager {
    /**
     * Volatile so that a manager assigned under the lock is seen fully built by threads taking the
     * unlocked path.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector call, so inject() never injects twice.
     */
    private boolean injected = false;

    Hilt_PersonalizedContentRecommendationActivity() {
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
            if (viewModelLifecycle.isInvalid()) {
                // Default creation extras go only to a holder that reports itself invalid.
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
                if (componentManager == null) {
                    // Reached only by the first thread to find the field still null inside the
                    // lock.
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
            ((PersonalizedContentRecommendationActivityInjector) generatedComponent())
                    .inject((PersonalizedContentRecommendationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Stays null unless onCreate ran with a hosting application; cleared in onDestroy.
     */
    private dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelLifecycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (viewModelLifecycle != null) {
            // Releases the holder's state when the activity is destroyed.
            viewModelLifecycle.clear();
        }
    }
}
