// Stand-in for the ByteDance APM SDK's network utility (the SDK is in no registry): the network state the
// crash uploader checks before sending, read from the platform's ConnectivityManager.
package com.bytedance.apm.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    /** 0 when there is no connected network, 1 when there is one. */
    public static int getNetworkState(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected() ? 1 : 0;
        } catch (Throwable e) {
            return 0;
        }
    }
}
