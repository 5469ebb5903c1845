/*
 * Declares the inject method that Hilt_PriviLioActivity requires its generated component to
 * implement.
 */
package com.braberio.watermelon.control;

public interface PriviLioActivityInjector {
    void inject(PriviLioActivity priviLioActivity);
}
