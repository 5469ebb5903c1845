/*
 * A feature switch that takes no input and keeps no state.
 */
package com.braberio.watermelon.main.ui.activity.message;

/**
 * 始终返回 true。
 */
public final class MessageCenterFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
