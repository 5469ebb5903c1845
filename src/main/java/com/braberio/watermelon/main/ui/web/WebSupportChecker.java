/*
 * Reports web support as available; isSupported always returns true unconditionally.
 */
package com.braberio.watermelon.main.ui.web;

public final class WebSupportChecker {

    public static boolean isSupported() {
        return true;
    }
}
