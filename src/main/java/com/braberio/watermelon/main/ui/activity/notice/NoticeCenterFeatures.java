/*
 * A constant feature switch with no state or parameters.
 */
package com.braberio.watermelon.main.ui.activity.notice;

/**
 * 始终返回 true。
 */
public final class NoticeCenterFeatures {
    public static boolean isEnabled() {
        return true;
    }
}
