// Stand-in for the ByteDance APM SDK's ROM utility (the SDK is in no registry): whether the device runs
// HarmonyOS, read from the build's os brand property.
package com.bytedance.apm.common.utility;

public class OooOO0O_2 {
    public static boolean OooO0o0() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(buildEx.getMethod("getOsBrand").invoke(null)));
        } catch (Throwable e) {
            return false;
        }
    }
}
