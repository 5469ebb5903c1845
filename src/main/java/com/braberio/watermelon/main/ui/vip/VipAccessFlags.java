/*
 * Constant VIP switch; isEnabled always returns true as compiled.
 */
package com.braberio.watermelon.main.ui.vip;

/**
 * VIP 功能开关。
 */
public final class VipAccessFlags {

    private static final boolean ENABLED = true;

    public static boolean isEnabled() {
        return ENABLED;
    }

}
