/*
 * Static entry points that create the VmsIdClient only when the device reports identifier support;
 * otherwise isSupported returns false and getOaid returns null.
 */
package app.vms;

import android.content.Context;

public class VmsIdHelper {

    public static boolean isSupported(Context context) {
        VmsIdClient vmsIdClient = VmsIdClient.getInstanceIfSupported(context);
        return vmsIdClient == null ? false : VmsIdClient.isSupported();
    }

    public static String getOaid(Context context) {
        VmsIdClient vmsIdClient = VmsIdClient.getInstanceIfSupported(context);
        return vmsIdClient == null ? null : vmsIdClient.getOaid();
    }

}
