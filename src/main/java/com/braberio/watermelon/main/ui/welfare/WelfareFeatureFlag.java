/*
 * Constant switch: isEnabled takes no input and always returns true.
 */
package com.braberio.watermelon.main.ui.welfare;

public final class WelfareFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
