/*
 * Static setters that write repositories straight into a BuyPointsActivity's package-visible
 * fields, bypassing any component.
 */
package com.braberio.watermelon.main.ui.vip;

import com.braberio.watermelon.core.data.repository.OrderRepository;
import com.braberio.watermelon.core.data.repository.UserRepository;

public final class BuyPointsActivityFieldInjector {

    /**
     * Stores the given OrderRepository in orderRepository, replacing any earlier value; null is
     * stored as given.
     */
    public static void setPaymentRepository(BuyPointsActivity instance,OrderRepository orderRepository){
        instance.orderRepository = orderRepository;
    }

    /**
     * Stores the given UserRepository in userRepository, replacing any earlier value; null is
     * stored as given.
     */
    public static void setBillingRepository(BuyPointsActivity instance,UserRepository userRepository){
        instance.userRepository = userRepository;
    }
}
