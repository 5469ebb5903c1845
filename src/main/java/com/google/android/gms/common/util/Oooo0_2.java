/*
 * Applies permitUnsafeIntentLaunch to a StrictMode VM policy builder and returns the result.
 */
package com.google.android.gms.common.util;

import android.os.StrictMode;

final class Oooo0_2 {

    static StrictMode.VmPolicy.Builder OooO00o(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }

}
