/*
 * Injection entry point for AccountCancelResultActivity, cast from the component by
 * Hilt_AccountCancelResultActivity.
 */
package com.braberio.watermelon.main.ui.setting.logout;

public interface AccountCancelResultActivityInjector {
    void inject(AccountCancelResultActivity activity);
}
