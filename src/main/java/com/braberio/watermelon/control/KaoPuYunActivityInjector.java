/*
 * Declares the inject method that Hilt_KaoPuYunActivity casts its generated component to.
 */
package com.braberio.watermelon.control;

public interface KaoPuYunActivityInjector {
    void inject(KaoPuYunActivity kaoPuYunActivity);
}
