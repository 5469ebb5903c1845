/*
 * Reports whether another settings feature switch is on; always true.
 */
package com.braberio.watermelon.main.ui.setting;

public final class SettingToggleB {

    public static boolean isEnabled() {
        return true;
    }
}
