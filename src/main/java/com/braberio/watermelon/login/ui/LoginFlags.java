/*
 * Provides a static isEnabled check that returns true on every call.
 */
package com.braberio.watermelon.login.ui;

public final class LoginFlags {

    /**
     * No state or input is consulted, so every caller gets the same answer.
     */
    public static boolean isEnabled() {
        return true;
    }
}
