// Stand-in for the native crash library's collector (see NativeImpl): it names how many collection steps a
// native report takes; with no native library there is no native report beyond the common steps.
package com.ralnevan.insight.nativecrash;

public class NativeCrashCollector {
    public static int OooO00o() {
        return 6;
    }
}
