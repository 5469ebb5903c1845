package com.braberio.watermelon.main.ui.vip;

import OooO0O0.OooO0O0_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.braberio.watermelon.core.base.ui.activity.BaseBindingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import androidx.viewbinding.ViewBinding;

import o0oOo000.OooOo_2;

import o0oOoo00.o000O0O0_2;
import o0oOoo00.o000O0Oo_2;

/**
 * 购买积分
 */
public abstract class Hilt_BuyPointsActivity<VB extends ViewBinding> extends BaseBindingActivity<VB>
        implements o000O0Oo_2 {

    /**
     * Created lazily in getComponentManager; volatile so a thread reading it sees a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHolder;

    Hilt_BuyPointsActivity() {
        // Registers a callback that calls inject; the injected flag keeps repeat calls harmless.
        setupInjectionCallback();
    }

    private void initSavedStateHolder() {
        // Runs only when the application implements o000O0Oo_2; otherwise savedStateHolder stays
        // null and onDestroy skips it.
        if (getApplication() instanceof o000O0Oo_2) {
            savedStateHolder = getComponentManager().OooO0O0();
            // Creation extras are handed over only when OooO0O0 returns true.
            if (savedStateHolder.OooO0O0()) {
                savedStateHolder.OooO0OO(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void setupInjectionCallback() {
        OooOoO(new OooO0O0_2() {
            @Override
            public void OooO00o(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object OooO0Oo() {
        return getComponentManager().OooO0Oo();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return OooOo_2.OooO00o(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // The outer check skips locking once set; the inner one stops two threads building two
        // managers.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the holder is set up on a created activity.
        initSavedStateHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHolder != null) {
            savedStateHolder.OooO00o();
        }
    }

    protected void inject() {
        // Makes injection happen at most once per instance.
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component or this activity has an unexpected type.
            BuyPointsActivityComponent component = (BuyPointsActivityComponent) OooO0Oo();
            BuyPointsActivity activity = (BuyPointsActivity) o000O0O0_2.OooO00o(this);
            component.injectBuyPointsActivity(activity);
        }
    }
}
