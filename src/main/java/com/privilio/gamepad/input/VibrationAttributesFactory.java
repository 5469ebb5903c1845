/*
 * Creates a new VibrationAttributes.Builder on every call to its static helper.
 */
package com.privilio.gamepad.input;

import android.os.VibrationAttributes;

public final class VibrationAttributesFactory {
    public static VibrationAttributes.Builder newBuilder() {
        return new VibrationAttributes.Builder();
    }
}
