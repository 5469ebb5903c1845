// Stand-in for the OAID library's DeviceID.getOAID (renamed app.oaid.MouseSensitivityEvent in the tree).
// The library asks the vendor's id service; no vendor id service runs on this host, so the lookup
// fails the way the library reports an unsupported device.
package app.oaid;

import android.content.Context;

public final class MouseSensitivityEvent {
    private MouseSensitivityEvent() {}

    public static void getDeviceIds(Context context, MouseSensitivitySettings getter) {
        getter.onFailure(new UnsupportedOperationException("OAID is not supported on this device"));
    }
}
