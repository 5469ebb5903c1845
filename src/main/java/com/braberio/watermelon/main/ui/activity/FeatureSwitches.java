/*
 * Fixed switch: isEnabled returns true on every call.
 */
package com.braberio.watermelon.main.ui.activity;

public final class FeatureSwitches {
    public static boolean isEnabled() {
        return true;
    }
}
