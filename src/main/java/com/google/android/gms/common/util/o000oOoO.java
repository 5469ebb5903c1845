package com.google.android.gms.common.util;

import android.os.StrictMode;

/**
 * Utilities for dealing with {@link StrictMode}.
 */
public final class o000oOoO {

    /**
     * Permits unsafe intent launches where supported and returns the previous policy.
     */
    public static StrictMode.VmPolicy OooO00o() {
        // The policy in force before any change is returned so the caller can restore it.
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        if(OooOOO0_2.OooO0oO()) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(policy);
            // The relaxed policy is set only when the OooOOO0_2 check passes; otherwise the policy
            // is left as it was.
            StrictMode.setVmPolicy(Oooo0_2.OooO00o(builder).build());
        }

        return policy;
    }

}
