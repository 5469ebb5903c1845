/*
 * Injection entry point: an implementing component fills a BuyPointsActivity's fields in place.
 */
package com.braberio.watermelon.main.ui.vip;

public interface BuyPointsActivityComponent {

    void injectBuyPointsActivity(BuyPointsActivity activity);


}
