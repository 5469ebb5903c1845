/*
 * Reports whether the authentication feature switch is on; always true.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

public final class AuthenticationToggle {

    public static boolean isEnabled() {
        return true;
    }
}
