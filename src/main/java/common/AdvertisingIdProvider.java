/*
 * Returns the advertising ID, computing it once under a class lock and caching it in a volatile
 * field; a fresh ID from AdIdClient is written to preferences, and the stored value is used when
 * the lookup fails.
 */
package common;

import android.content.Context;
import android.text.TextUtils;

import app.oaid.AppConfig;
import app.ping.AdIdClient;

public class AdvertisingIdProvider {
	public static volatile String cachedId;

	public static String getGoogleAid(Context context, AppConfig gc) {
		if (TextUtils.isEmpty(cachedId)) {
			synchronized (AdvertisingIdProvider.class) {
				if (TextUtils.isEmpty(cachedId)) {
					String id = null;
					try {
						AdIdClient.AdIdInfo aid = AdIdClient.getInfo(context);
						if (aid != null) {
							id = aid.getId();
						}
					} catch (Throwable e) {
						// Class-loading errors mean the ID client is unavailable and are ignored
						// quietly.
						if ((e instanceof ClassNotFoundException)
								|| (e instanceof NoClassDefFoundError)) {
						} else {
							e.printStackTrace();
						}
					}
					if (TextUtils.isEmpty(id)) {
						id = gc.prefs.getString("google_aid", null);
					} else if (!TextUtils.equals(
							gc.prefs.getString("google_aid", null), id)) {
						if (!TextUtils.isEmpty(id)) {
							gc.prefs.edit().putString("google_aid", id).apply();
						}
					}
					cachedId = id;
				}
			}
		}
		return cachedId;
	}

}
