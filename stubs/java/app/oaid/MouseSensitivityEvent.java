// Stand-in for the OAID library's id lookup, under the name the app imports it by. This host has no vendor id
// service (MSA, HMS, Oppo/Vivo/Xiaomi providers), so the lookup fails as it does on an unsupported device.
package app.oaid;

import android.content.Context;

public final class MouseSensitivityEvent {
    private MouseSensitivityEvent() {}

    public static void getDeviceIds(Context context, MouseSensitivitySettings callback) {
        callback.onFailure(new UnsupportedOperationException("no OAID provider on this device"));
    }
}
