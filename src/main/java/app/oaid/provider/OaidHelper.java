/*
 * Entry point for device ids. A single OaidApi per process is built from the first context passed.
 * isOaidSupported also needs the SDK profile flag, and getOaidMap binds the API and waits briefly
 * for its map. The elapsedRealtime results are discarded.
 */
package app.oaid.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.core.AnalyticsSdk;

import org.json.JSONObject;

import util.LogUtils2;

public final class OaidHelper {
    public static final String TAG = OaidHelper.class.getSimpleName() + "#";

    public static LazyValue<OaidApi> apiCache = new LazyValue<OaidApi>() {
        @Override
        public OaidApi compute(Object... param) {
            Context context = (Context) param[0];
            return new OaidApi(context);
        }
    };

    public static String getCdid(SharedPreferences sharedPreferences) {
        SystemClock.elapsedRealtime();
        String ret = CdidProvider.cdid.get(sharedPreferences);
        SystemClock.elapsedRealtime();
        return ret;
    }

    public static boolean isOaidSupported(Context context) {
        return AnalyticsSdk.isProfileEnabled() && apiCache.get(context).supported;
    }

    @SuppressWarnings("unchecked")
    public static Map getOaidMap(Context context) {
        SystemClock.elapsedRealtime();
        OaidApi api = apiCache.get(context);
        // Unsupported devices return null without any bind attempt.
        if (!api.supported) return null;
        api.bind();
        if (api.apiMap == null) {
            SystemClock.elapsedRealtime();
            boolean lockAcquired = false;
            // Waits briefly for the binding to fill apiMap
            try {
                // The lock is taken and released at once, so this is only a wait of up to 100 ms.
                // apiMap can still be null afterwards, and that null is returned.
                lockAcquired = api.lock.tryLock(100, TimeUnit.MILLISECONDS);
                SystemClock.elapsedRealtime();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (lockAcquired) {
                    api.lock.unlock();
                }
            }
        }
        LogUtils2.debug("Oaid#getOaid return apiMap=").append(api.apiMap);
        SystemClock.elapsedRealtime();
        return api.apiMap;
    }

    public static String parseId(JSONObject json) {
        // A missing "id" key gives null rather than an empty string.
        return json == null ? null : json.optString("id", null);
    }
}
