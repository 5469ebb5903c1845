/*
 * Gives BindInputCodeActivity Hilt field injection and Hilt-aware ViewModels. A listener added in
 * the constructor calls inject(). inject() takes the activity component from a lazily built
 * ActivityComponentManager and hands this activity to BindInputCodeActivityInjector. After
 * super.onCreate, the manager's SavedStateHandleHolder gets default creation extras, and onDestroy
 * clears it.
 */
package com.braberio.watermelon.login.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_BindInputCodeActivity<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManager {
    private SavedStateHandleHolder viewModelHelper;

    /**
     * This is volatile so that a thread seeing a non-null value outside the lock also sees a fully
     * constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    Hilt_BindInputCodeActivity() {
        super();
        // ComponentActivity signals context availability early in its onCreate, so fields are
        // injected by the time super.onCreate returns.
        addInjectionListener();
    }

    private void addInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }


    private void initViewModelHelper(){
        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelHelper = getComponentManager().getSavedStateHandleHolder();
            if (viewModelHelper.isInvalid()) {
                // An invalid holder has no creation extras yet, so it receives the activity's
                // default extras before ViewModels need them.
                viewModelHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory creates Hilt-annotated ViewModels and delegates any other
        // ViewModel class to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecking under the lock keeps two threads that both saw null from building two
                // separate managers.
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

    protected void inject() {
        // The flag makes later calls no-ops, so the injector runs at most once for this instance.
        if (!injected) {
            injected = true;
            ((BindInputCodeActivityInjector) generatedComponent()).injectBindInputCodeActivity(
                    (BindInputCodeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelHelper();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The holder is null if the application was not a GeneratedComponentManager during
        // onCreate, so clearing is skipped.
        if (viewModelHelper != null) {
            viewModelHelper.clear();
        }
    }
}
