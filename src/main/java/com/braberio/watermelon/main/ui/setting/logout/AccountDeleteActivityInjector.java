/*
 * Declares how AccountDeleteActivity is injected; Hilt_AccountDeleteActivity calls it through the
 * component.
 */
package com.braberio.watermelon.main.ui.setting.logout;

public interface AccountDeleteActivityInjector {
    void inject(AccountDeleteActivity activity);
}
