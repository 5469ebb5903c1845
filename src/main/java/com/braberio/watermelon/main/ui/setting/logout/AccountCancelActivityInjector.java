/*
 * Declares how AccountCancelActivity receives its dependencies; Hilt_AccountCancelActivity casts
 * the component to it.
 */
package com.braberio.watermelon.main.ui.setting.logout;

public interface AccountCancelActivityInjector {
    void inject(AccountCancelActivity activity);
}
