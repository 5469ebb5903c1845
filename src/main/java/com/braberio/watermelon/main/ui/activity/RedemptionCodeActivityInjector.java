package com.braberio.watermelon.main.ui.activity;

// Injects the members of a RedemptionCodeActivity.
public interface RedemptionCodeActivityInjector {
    /**
     * Called no more than once per instance, guarded by Hilt_RedemptionCodeActivity's injected
     * flag.
     */
    void inject(RedemptionCodeActivity redemptionCodeActivity);
}
