/*
 * Feature switch whose isEnabled check returns true with no conditions.
 */
package com.braberio.watermelon.main.ui.web;

public final class WebFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
