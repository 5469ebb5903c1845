package com.braberio.watermelon.main.ui.activity;

// Injects the members of a SearchActivity.
public interface SearchActivityInjector {
    /**
     * Runs at most once per instance, due to Hilt_SearchActivity's injected flag.
     */
    void inject(SearchActivity searchActivity);
}
