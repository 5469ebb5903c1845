package com.braberio.watermelon.main.viewmodel;

/**
 * Switch with a fixed result: isEnabled returns true every time.
 */
public final class ViewModelFlagDelta {
    public static boolean isEnabled() {
        return true;
    }
}
