/*
 * Injection entry point that fills a VipNewFragment's fields in place.
 */
package com.braberio.watermelon.main.ui.vip;

public interface VipNewFragmentComponent {

    void injectVipNewFragment(VipNewFragment fragment);


}
