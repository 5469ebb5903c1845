/*
 * Injection entry point that fills a VipSubscribeActivity's fields in place.
 */
package com.braberio.watermelon.main.ui.vip;

public interface VipSubscribeActivityComponent {

    void injectVipSubscribeActivity(VipSubscribeActivity activity);


}
