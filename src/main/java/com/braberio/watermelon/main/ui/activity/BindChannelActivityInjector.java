package com.braberio.watermelon.main.ui.activity;

// Injects the members of a BindChannelActivity.
public interface BindChannelActivityInjector {
    /**
     * Invoked at most once per instance, because of Hilt_BindChannelActivity's injected flag.
     */
    void inject(BindChannelActivity bindChannelActivity);
}
