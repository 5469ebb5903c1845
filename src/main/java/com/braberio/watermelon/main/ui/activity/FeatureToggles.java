package com.braberio.watermelon.main.ui.activity;

/**
 * Reports its feature as on: isEnabled returns true unconditionally.
 */
public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
