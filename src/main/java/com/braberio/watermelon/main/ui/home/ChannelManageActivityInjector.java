package com.braberio.watermelon.main.ui.home;

// Injects the members of a ChannelManageActivity.
public interface ChannelManageActivityInjector {
    void injectChannelManageActivity(ChannelManageActivity activity);
}
