/*
 * Constant switch whose isEnabled always returns true as compiled.
 */
package com.braberio.watermelon.main.ui.vip;

public final class VipEnabledFlags {

    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }



}
