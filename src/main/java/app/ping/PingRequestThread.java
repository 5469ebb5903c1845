/*
 * Runs on its own thread to build a ping URL from a fixed base URL plus one query parameter per
 * map entry, then hands the finished URL to PingLogger.sendPing.
 */
package app.ping;

import android.net.Uri;

import java.util.Map;

final class PingRequestThread extends Thread {

    final Map<String, String> params;

    PingRequestThread(AdIdClient adIdClient, Map<String, String> params) {
        this.params = params;
    }

    @Override
    public final void run() {
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        for (String key : params.keySet()) {
            builder.appendQueryParameter(key, params.get(key));
        }
        PingLogger.sendPing(builder.build().toString());
    }
}
