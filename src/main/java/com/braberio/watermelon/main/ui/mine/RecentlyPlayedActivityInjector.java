package com.braberio.watermelon.main.ui.mine;

// Injects the members of a RecentlyPlayedActivity.
public interface RecentlyPlayedActivityInjector {
    void injectRecentlyPlayedActivity(RecentlyPlayedActivity activity);
}
