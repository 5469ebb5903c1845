package launch;

import android.content.Context;

import com.ralnevan.insight.AppInfo;

/** The device id a launch crash is filed under. */
public class LaunchIdProvider {
    public static String getLaunchId(Context context) {
        return AppInfo.getDeviceId(AppInfo.getAppId());
    }
}
