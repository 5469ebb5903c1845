/*
 * A stateless feature switch whose answer never varies.
 */
package com.braberio.watermelon.main.ui.checkin;

/**
 * 始终返回 true。
 */
public final class CheckInFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
