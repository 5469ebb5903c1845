package com.braberio.watermelon.main.ui;

// Injects the members of a TestActivity.
public interface TestActivityInjector {
    /**
     * Called at most once per activity, guarded by Hilt_TestActivity's injected flag.
     */
    void inject(TestActivity testActivity);
}
