/*
 * Guards SDK queries behind a one-time init, because isReady and getOuid throw a RuntimeException
 * until init has run. init stores the fetch result as the ready flag before it marks the SDK
 * initialized, and every call hands the provider the application context.
 */
package sdk;

import android.content.Context;

import core.SdkCore;
import core.SdkState;

public class SdkHelper {

    public static boolean isReady() {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.ready;
    }


    public static String getOuid(Context context) {
        if (!SdkState.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkCore.OuidProvider.provider.getCachedValue(
                context.getApplicationContext(),
                "OUID"
        );
    }

    public static void init(Context context) {
        SdkState.ready = SdkCore.OuidProvider.provider.fetch(context.getApplicationContext());
        SdkState.initialized = true;
    }
}
