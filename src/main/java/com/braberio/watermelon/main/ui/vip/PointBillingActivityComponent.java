/*
 * Injection entry point that fills a PointBillingActivity's fields in place.
 */
package com.braberio.watermelon.main.ui.vip;

public interface PointBillingActivityComponent {

    void injectPointBillingActivity(PointBillingActivity activity);


}
