/*
 * Tallies network bytes per business label into maps of BizTraffic: a running total, four buckets
 * chosen by Wi-Fi or mobile and foreground or background state, an all-usage map and one map per
 * registered scene. Bytes arrive through recordTraffic, which hands the tally to
 * AsyncEventManager, or through recordRequest. recordRequest is fed by the listener that enable()
 * registers with NetworkModule, and it parses a request log and tallies inline. Both paths also
 * add to totalBytes, and nothing is counted until enable() sets enabled. The maps are created
 * lazily under the instance lock, so the getters return null before the first tally.
 */
package traffic;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.AppContext;

import sampling.SamplePolicy;

import apm.monitor.net.NetEventListener;
import network.NetworkModule;

import util.LogMessageBuilder;
import util.MouseSensitivityEvent;

import apm.stats.net.TrafficRecordCache;

import apm.async.AsyncEventManager;

import org.json.JSONObject;

public class TrafficStatsImpl implements TrafficStats {
    /**
     * Business label to its BizTraffic. Each of these maps stays null until recordUsage first
     * creates it.
     */
    public Map<String, BizTraffic> wifiBackgroundUsage;
    public Map<String, BizTraffic> wifiForegroundUsage;
    public Map<String, BizTraffic> mobileBackgroundUsage;
    public Map<String, BizTraffic> mobileForegroundUsage;
    public Map<String, BizTraffic> allUsage;
    /**
     * Scene name to its own per-business map. A scene only collects records made after addScene
     * registers it.
     */
    public Map<String, Map<String, BizTraffic>> usageByScene;
    public Map<String, BizTraffic> totalUsage;

    public boolean verbose;
    public boolean enabled;
    /**
     * getTotalBytes reads this without locking. Every write happens inside a synchronized block,
     * so concurrent additions do not lose updates.
     */
    public volatile long totalBytes = 0;
    /**
     * 1024 * 100 = 102400 bytes, compared with trafficBytes only when verbose is set.
     */
    public double logThreshold = 1024 * 100;

    @Override
    public Map<String, BizTraffic> getWifiForegroundUsage() {
        return wifiForegroundUsage;
    }

    @Override
    public Map<String, BizTraffic> getAllUsage() {
        return allUsage;
    }

    @Override
    public Map<String, BizTraffic> getMobileBackgroundUsage() {
        return mobileBackgroundUsage;
    }

    @Override
    public void setLogThreshold(double threshold) {
        this.logThreshold = threshold;
    }

    @Override
    @SuppressLint("CI_DefaultLocale")
    public void recordTraffic(final long trafficBytes, final String sourceId, final String business, final String scene,final JSONObject extraStatus,final JSONObject extraLog) {
        // While disabled nothing is counted, not even totalBytes.
        if (!enabled) {
            return;
        }
        // The per-business tally is handed to AsyncEventManager rather than run here. So the maps
        // may not yet show this call when recordTraffic returns, while totalBytes below is updated
        // at once.
        AsyncEventManager.instance.post(new Runnable() {
            @Override
            public void run() {
                recordUsage(business,trafficBytes, sourceId);
            }
        });

        // These two values only feed the log text here. recordUsage samples network and foreground
        // state again when it runs.
        boolean isWifi=SamplePolicy.isWifi(AppContext.context);
        boolean isForeground=ActivityLifeObserver.getInstance().isForeground();

        if (verbose && trafficBytes > logThreshold) {
            String format = String.format("trafficBytes: %d, sourceId: %s, business: %s, scene: %s, extraStatus: %s, extraLog: %s, isWifi: %b, isFront: %b"
                    , trafficBytes, sourceId, business, scene == null ? "" : scene, extraStatus == null ? "" : extraStatus.toString(), extraLog == null ? "" : extraLog.toString(),isWifi,isForeground);
        }

        // In debug builds every call is logged under APM-TrafficInfo, whatever its size.
        if (AppContext.isDebug()) {
            String format = String.format("trafficBytes: %d, sourceId: %s, business: %s, scene: %s, extraStatus: %s, extraLog: %s, isWifi: %b, isFront: %b"
                    , trafficBytes, sourceId, business, scene == null ? "" : scene, extraStatus == null ? "" : extraStatus.toString(), extraLog == null ? "" : extraLog.toString(),isWifi,isForeground);
            Log.i("APM-TrafficInfo", LogMessageBuilder.build(new String[]{format}));
        }
        // Holding the instance lock keeps this addition from interleaving with clear or with the
        // update in recordRequest.
        synchronized (this) {
            totalBytes += trafficBytes;
        }
    }

    @Override
    public void setFlushInterval(double interval) {
    }

    /**
     * Adds one record to every bucket it belongs to: totalUsage, allUsage, exactly one of the four
     * state maps, and each registered scene. Example: 500 bytes from source s for business b, on
     * mobile in the background, adds 500 to b in totalUsage, mobileBackgroundUsage, allUsage and
     * every scene map. The other three state maps are left unchanged.
     */
    public final synchronized void recordUsage(final String business,long trafficBytes, final String sourceId) {
        // A null or empty business is dropped. totalBytes is never changed by this method, since
        // callers update it themselves.
        if (TextUtils.isEmpty(business)) return;
        boolean isWifi = SamplePolicy.isWifi(AppContext.context);

        boolean isF = ActivityLifeObserver.getInstance().isForeground();

        if (verbose && trafficBytes > logThreshold) {
            String format = String.format("trafficBytes: %d, sourceId: %s, business: %s, isWifi: %b, isFront: %b"
                    , trafficBytes, sourceId, business, isWifi, isF);
        }

        if (AppContext.isDebug()) {
            String format = String.format("trafficBytes: %d, sourceId: %s, business: %s, isWifi: %b, isFront: %b"
                    , trafficBytes, sourceId, business, isWifi, isF);
            Log.i("APM-TrafficInfo", LogMessageBuilder.build(new String[]{format}));
        }

        // The method holds the instance lock, so these null checks and creations cannot race with
        // clear, addScene or another recordUsage.
        if (this.totalUsage == null) {
            this.totalUsage = new HashMap<String, BizTraffic>();
        }

        if (this.wifiBackgroundUsage == null) {
            this.wifiBackgroundUsage = new HashMap<String, BizTraffic>();
        }

        if (this.wifiForegroundUsage == null) {
            this.wifiForegroundUsage = new HashMap<String, BizTraffic>();
        }

        if (this.mobileBackgroundUsage == null) {
            this.mobileBackgroundUsage = new HashMap<String, BizTraffic>();
        }

        if (this.mobileForegroundUsage == null) {
            this.mobileForegroundUsage = new HashMap<String, BizTraffic>();
        }

        // Each map gets its own BizTraffic per business, so every map keeps separate counts
        // instead of sharing one object.
        if (this.totalUsage.containsKey(business)) {
            this.totalUsage.get(business).addUsage(sourceId, trafficBytes);
        } else {
            BizTraffic bizTraffic = new BizTraffic(business);
            bizTraffic.addUsage(sourceId, trafficBytes);
            this.totalUsage.put(business, bizTraffic);
        }

        // The four conditions cover each combination of isWifi and isF once, so exactly one of
        // these blocks runs.
        if (isWifi && !isF) {
            if (this.wifiBackgroundUsage.containsKey(business)) {
                this.wifiBackgroundUsage.get(business).addUsage(sourceId, trafficBytes);
            } else {
                BizTraffic bizTraffic = new BizTraffic(business);
                bizTraffic.addUsage(sourceId, trafficBytes);
                this.wifiBackgroundUsage.put(business, bizTraffic);
            }
        }

        if (isWifi && isF) {
            if (this.wifiForegroundUsage.containsKey(business)) {
                this.wifiForegroundUsage.get(business).addUsage(sourceId, trafficBytes);
            } else {
                BizTraffic bizTraffic = new BizTraffic(business);
                bizTraffic.addUsage(sourceId, trafficBytes);
                this.wifiForegroundUsage.put(business, bizTraffic);
            }
        }

        if (!isWifi && !isF) {
            if (this.mobileBackgroundUsage.containsKey(business)) {
                this.mobileBackgroundUsage.get(business).addUsage(sourceId, trafficBytes);
            } else {
                BizTraffic bizTraffic = new BizTraffic(business);
                bizTraffic.addUsage(sourceId, trafficBytes);
                this.mobileBackgroundUsage.put(business, bizTraffic);
            }
        }

        if (!isWifi && isF) {
            if (this.mobileForegroundUsage.containsKey(business)) {
                this.mobileForegroundUsage.get(business).addUsage(sourceId, trafficBytes);
            } else {
                BizTraffic bizTraffic = new BizTraffic(business);
                bizTraffic.addUsage(sourceId, trafficBytes);
                this.mobileForegroundUsage.put(business, bizTraffic);
            }
        }

        // allUsage is created here and is not emptied by clear. It therefore keeps accumulating
        // across clears while totalUsage starts again from empty.
        if (this.allUsage == null) {
            this.allUsage = new HashMap<String, BizTraffic>();
        }
        if (this.allUsage.containsKey(business)) {
            this.allUsage.get(business).addUsage(sourceId, trafficBytes);
        } else {
            BizTraffic bizTraffic = new BizTraffic(business);
            bizTraffic.addUsage(sourceId, trafficBytes);
            this.allUsage.put(business, bizTraffic);
        }

        // Every registered scene gets the same record, under the same business and source.
        if (this.usageByScene != null) {
            for (Map.Entry<String, Map<String, BizTraffic>> entry : this.usageByScene.entrySet()) {
                Map<String, BizTraffic> value = entry.getValue();
                if (value.containsKey(business)) {
                    value.get(business).addUsage(sourceId, trafficBytes);
                } else {

                    BizTraffic bizTraffic = new BizTraffic(business);
                    bizTraffic.addUsage(sourceId, trafficBytes);
                    value.put(business, bizTraffic);
                }
            }
        }
    }

    @Override
    @Deprecated
    public void recordLegacy(JSONObject trafficStatistics) {
        //接口，不处理
    }

    @Override
    public synchronized void addScene(String scene) {
        // Adding a scene name that already exists replaces its map with an empty one, which drops
        // what that scene had collected.
        if (this.usageByScene == null) {
            this.usageByScene = new HashMap<String, Map<String, BizTraffic>>();
        }
        this.usageByScene.put(scene, new HashMap<String, BizTraffic>());
    }

    @Override
    public Map<String, BizTraffic> getSceneUsage(String scene) {
        // Returns null when no scene was ever added, when scene is null or empty, or when that
        // name is not registered.
        if (this.usageByScene == null) return null;
        if (TextUtils.isEmpty(scene)) return null;
        return this.usageByScene.get(scene);
    }

    @Override
    public synchronized void clear() {
        // Empties totalUsage and the four state maps in place and zeroes totalBytes, so a map
        // obtained earlier from a getter is seen empty. allUsage and the scene maps keep their
        // contents.
        if (this.totalUsage != null) {
            this.totalUsage.clear();
        }

        if (this.wifiBackgroundUsage != null) {
            this.wifiBackgroundUsage.clear();
        }

        if (this.wifiForegroundUsage != null) {
            this.wifiForegroundUsage.clear();
        }

        if (this.mobileBackgroundUsage != null) {
            this.mobileBackgroundUsage.clear();
        }

        if (this.mobileForegroundUsage != null) {
            this.mobileForegroundUsage.clear();
        }

        totalBytes = 0;
    }

    @Override
    public synchronized void removeScene(String scene) {
        // Later records no longer reach the removed scene. A name that was never added is ignored.
        if (this.usageByScene == null) return;
        this.usageByScene.remove(scene);
    }

    @Override
    public Map<String, BizTraffic> getTotalUsage() {
        return this.totalUsage;
    }

    @Override
    public void enable() {
        // Turns on counting and verbose logging, then registers deliverListener with the shared
        // NetworkModule instance. The contains check stops repeated enable() calls from adding it
        // twice.
        this.enabled = true;

        verbose=true;
        MouseSensitivityEvent.enabled=true;

        int flags = NetworkModule.flags;
        NetworkModule module = NetworkModule.Holder.INSTANCE;

        NetEventListener listener=deliverListener;
        if (!module.listeners.contains(listener) && listener != null) {
            module.listeners.add(listener);

        }
    }

    @Override
    public Map<String, BizTraffic> getMobileForegroundUsage() {
        return mobileForegroundUsage;
    }

    @Override
    public Map<String, BizTraffic> getWifiBackgroundUsage() {
        return wifiBackgroundUsage;
    }

    @Override
    public long getTotalBytes() {
        return totalBytes;
    }

    /**
     * Registered by enable(). It checks enabled again, logs the event in debug builds, and passes
     * url and data to recordRequest.
     */
    public NetEventListener deliverListener = new NetEventListener() {
        @Override
        public void onNetEvent(String url, JSONObject data) {
            if (!enabled) return;

            if (AppContext.isDebug()) {
                Log.i("BizTrafficStats", LogMessageBuilder.build(new String[]{"deliver ", url, data.toString()}));
            }

            recordRequest(url, data);
        }
    };

    @Override
    public void recordRequest(String url, JSONObject requestLog) {
        // Returns without counting for a disabled instance, an empty url, or a null or empty log.
        if (!enabled) return;

        if (TextUtils.isEmpty(url)) return;
        if (requestLog == null) return;
        if (requestLog.length() == 0) return;

        try {
            URL urlObj = new URL(url);
            String type = urlObj.getPath();
            if (TextUtils.isEmpty(type)) return;
            // request_log may arrive as a nested object or as a JSON string. The string form is
            // parsed into an object here.
            JSONObject jSONObject = requestLog.optJSONObject("request_log");
            if (jSONObject == null) {
                String string = requestLog.optString("request_log");
                if (!TextUtils.isEmpty(string)) {
                    jSONObject = new JSONObject(string);
                }
            }

            long bytesSent = 0;
            JSONObject jSONObject2 = jSONObject.optJSONObject("response");
            if (jSONObject2 != null) {
                // Received plus sent bytes from the response object, with missing fields read as
                // 0. For example, 800 received and 200 sent give 1000. Without a response object
                // the record is still made with 0 bytes.
                bytesSent = jSONObject2.optLong("received_bytes") + jSONObject2.optLong("sent_bytes");
            }
            synchronized (this) {
                totalBytes += bytesSent;
            }

            // The business label starts as this fixed string and is replaced by other.libcore
            // whenever an "other" object exists. If libcore is absent, optString gives an empty
            // string, and recordUsage then drops the record after totalBytes was already
            // increased.
            String str = "okhttp";
            JSONObject jSONObject3 = jSONObject.optJSONObject("other");
            if (jSONObject3 != null) {
                str = jSONObject3.optString("libcore");
            }

            if(!TextUtils.isEmpty(url)){
                try {
                    url = Uri.parse(url).buildUpon().clearQuery().build().toString();
                } catch (Exception unused) {
                }
            }

            // Here recordUsage runs on the calling thread, unlike in recordTraffic. It records
            // under the library label as business and the query-less url as source.
            recordUsage(str, bytesSent, url);
            // The cache gets the same byte count, keyed by the path type and the library label.
            TrafficRecordCache.SingletonHolder.INSTANCE.record(bytesSent, type, str);

        } catch (MalformedURLException unused2) {
        } catch (Throwable unused3) {
        }

    }

}
