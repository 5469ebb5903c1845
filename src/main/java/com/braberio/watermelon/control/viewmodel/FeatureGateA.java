/*
 * Feature switch whose isEnabled always returns true and holds no state.
 */
package com.braberio.watermelon.control.viewmodel;

public final class FeatureGateA {
   public static boolean isEnabled() {
      return true;
   }
}
