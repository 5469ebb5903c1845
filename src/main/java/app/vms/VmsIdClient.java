/*
 * Fetches device identifiers by querying a NetworkModule on a dedicated HandlerThread, keeping
 * results and usage counters in static fields shared with the single instance. A caller such as
 * getOaid posts a message through sendQuery, then blocks in requestAndWait on the shared lock
 * until the worker stores the result and calls notify, or until two seconds pass. After the first
 * OAID query, a content observer (an ExecutionContext) is registered for the OAID URI.
 * recordResult bumps hit and miss counters under the class monitor, and a scheduled task flushes
 * them to the data store every ten minutes. getInstance must receive a usable context before the
 * first construction, because the constructor reads appContext.
 */
package app.vms;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VmsIdClient {

    /**
     * These hold the last value the worker delivered for each identifier type; the worker thread
     * writes them and getOaid reads them.
     */
    private static String oaid;
    private static String vaid;
    private static String aaid;
    private static String udid;
    private static String guid;
    private static String extraId;
    private static Handler handler;
    private static HandlerThread workThread;
    final private int vmsVersionCode;

    /**
     * A hit counts a non-null value and a miss counts a null one. The Report variants count values
     * delivered by the worker. All twelve are guarded by the VmsIdClient.class monitor and zeroed
     * after each report.
     */
    private static int oaidHitCount  = 0;
    private static int oaidMissCount = 0;
    private static int vaidHitCount = 0;
    private static int vaidMissCount = 0;
    private static int aaidHitCount = 0;
    private static int aaidMissCount = 0;
    private static int oaidReportHit = 0;
    private static int oaidReportMiss = 0;
    private static int vaidReportHit = 0;
    private static int vaidReportMiss = 0;
    private static int aaidReportHit = 0;
    private static int aaidReportMiss = 0;

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile VmsIdClient instance;
    private static volatile NetworkModule dataStore;

    /**
     * Latches to true once either system property reads "1"; while it is false, every isSupported
     * call checks the properties again.
     */
    private static boolean identifierSupported;
    private static Context appContext;
    private static ExecutionContext oaidObserver;
    private static ExecutionContext vaidObserver;
    private static ExecutionContext aaidObserver;
    /**
     * Monitor shared by requestAndWait, which waits on it, and the worker handler, which notifies
     * it.
     */
    private static Object lock = new Object();

    /**
     * appContext must already be set by getInstance, and the worker and data store must exist
     * before any query can be sent.
     */
    private VmsIdClient() {
        initWorker();
        dataStore = new NetworkModule(appContext);
        vmsVersionCode = getVmsVersionCode(appContext);
    }
    /**
     * The reflective call always supplies "0" as the property fallback; defaultValue is returned
     * only when reflection or the call throws.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            try {
                Class spClz = Class.forName("android.os.SystemProperties");
                Method method = spClz.getMethod("get", String.class, String.class);
                 // SystemProperties.get is static, so the receiver argument passed to invoke is
                 // ignored.
                 return (String)method.invoke(spClz, key, "0");
            } catch (Exception e) {
                Log.e("VMS_SDK_Client", "getProperty: invoke is error" + e.getMessage());
                return defaultValue;
            }
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    // Every 10 minutes, hands the collected hit/miss counters to the data store and resets them.
    private void startReportTask() {
        // A single-thread scheduler that first runs 600 seconds after creation, then 600 seconds
        // after each run finishes.
        ScheduledExecutorService sch = Executors.newScheduledThreadPool(1);
        sch.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // This is the same monitor as the static synchronized recordResult, so no
                // increment can land between building the row and zeroing the counters.
                synchronized (VmsIdClient.class) {
                // Skips the insert when nothing has been counted since the last report.
                if (oaidHitCount + oaidMissCount +
                    oaidReportHit + oaidReportMiss +
                    vaidHitCount + vaidMissCount +
                    vaidReportHit + vaidReportMiss +
                    aaidHitCount + aaidMissCount +
                    aaidReportHit + aaidReportMiss > 0) {
                    ContentValues[] contentValues = new ContentValues[1];
                    contentValues[0] = new ContentValues();
                    // Each column reads "hit,miss;reportHit,reportMiss". For example, 3 cached
                    // OAID hits, 1 miss, 2 delivered values and 0 nulls give "3,1;2,0".
                    contentValues[0].put("oaid", joinIdCounts(oaidHitCount, oaidMissCount,
                            oaidReportHit, oaidReportMiss));
                    contentValues[0].put("vaid", joinIdCounts(vaidHitCount, vaidMissCount,
                            vaidReportHit, vaidReportMiss));
                    contentValues[0].put("aaid", joinIdCounts(aaidHitCount, aaidMissCount,
                            aaidReportHit, aaidReportMiss));
                    dataStore.insertValues(7, "vivo", contentValues);
                    oaidHitCount  = 0;
                    oaidMissCount = 0;
                    vaidHitCount = 0;
                    vaidMissCount = 0;
                    aaidHitCount = 0;
                    aaidMissCount = 0;
                    oaidReportHit = 0;
                    oaidReportMiss = 0;
                    vaidReportHit = 0;
                    vaidReportMiss = 0;
                    aaidReportHit = 0;
                    aaidReportMiss = 0;
                }
                }
            }
        }, 600, 600, TimeUnit.SECONDS);
    }

    private static void initWorker() {
        // Data store queries run on this looper thread instead of on the caller's thread.
        workThread = new HandlerThread("SqlWorkThread");
        workThread.start();
        handler = new Handler(workThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // Only what 11, which sendQuery sets, is handled; any other message is logged and
                // does not notify the lock.
                if(message.what != 11) {
                    Log.e("VMS_SDK_Client", "message type valid");
                } else {
                    int type = message.getData().getInt("type");
                    String appId = message.getData().getString("appid");
                    try {
                        // The type selects the identifier. appid is null for types 0, 3, 4 and 5,
                        // because sendQuery only adds it for types 1, 2 and 6.
                        String result = dataStore.query(type, appId);
                        switch (type) {
                            case 0: {
                                // The OAID is overwritten even with null, while the VAID, AAID,
                                // UDID and GUID cases keep their previous value when the query
                                // returns null.
                                oaid = result;
                                // Report codes 8 to 10 mirror identifier types 0 to 2, counting
                                // what the worker delivered.
                                recordResult(8, oaid);
                                break;
                            }
                            case 1: {
                                if(result != null) {
                                    vaid = result;
                                } else {
                                    Log.e("VMS_SDK_Client", "get vaid failed");
                                }
                                recordResult(9, vaid);
                                break;
                            }
                            case 2: {
                                if(result != null) {
                                    aaid = result;
                                } else {
                                    Log.e("VMS_SDK_Client", "get aaid failed");
                                }
                                recordResult(10, aaid);
                                break;
                            }
                            case 3: {
                                if(result != null) {
                                    udid = result;
                                } else {
                                    Log.e("VMS_SDK_Client", "get udid failed");
                                }
                                break;
                            }
                            case 5: {
                                if(result != null) {
                                    guid = result;
                                } else {
                                    Log.e("VMS_SDK_Client", "get guid failed");
                                }
                                break;
                            }
                            // Type 4 is stored without a null check; types 3, 4 and 5 are not
                            // counted.
                            case 4:
                                extraId = result;
                                break;
                        }
                    } catch (Exception e) {
                        Log.e("VMS_SDK_Client", "readException:" + e.toString());
                    }
                    // Reached after success or after a caught exception, so a waiting caller is
                    // woken either way. The worker can only enter once the caller's wait has
                    // released the lock.
                    synchronized (lock) {
                        lock.notify();
                    }
                }
            }
        };
    }

    private static void detectIdentifierSupport() {
        // Either property equal to "1" enables support; with the "0" defaults, a failed read
        // counts as unsupported.
        identifierSupported = "1".equals(getSystemProperty("persist.sys.identifierid.supported", "0"))
                || "1".equals(getSystemProperty("persist.sys.identifierid", "0"));
    }
    private String joinIdCounts(int hit, int miss, int hit_report, int miss_report) {
        StringBuffer idCountsResult = new StringBuffer();
        idCountsResult.append(hit).append(",");
        idCountsResult.append(miss).append(";");
        idCountsResult.append(hit_report).append(",");
        idCountsResult.append(miss_report);
        String strResult = idCountsResult.toString();
        return strResult;
    }
    static VmsIdClient getInstance(Context context) {
        // appContext is set once, from the first non-null context, and is never replaced
        // afterwards.
        if (appContext == null) {
            // With no stored context and a null argument there is nothing to build the client
            // from, so null is returned.
            if (context == null) return null;
            Context applicationContext = context.getApplicationContext();
            // When getApplicationContext returns null, the given context itself is kept.
            if (applicationContext == null) {
                applicationContext = context;
            }
            appContext = applicationContext;
        }
        // Double-checked locking: the report task is started only here, once per construction of
        // the instance.
        if (instance == null) {
            synchronized (VmsIdClient.class) {
                if (instance == null) {
                    instance = new VmsIdClient();
                    instance.startReportTask();
                }
            }
        }
        return instance;
    }

    static boolean isSupported() {
        if (!identifierSupported)
            detectIdentifierSupport();
        return identifierSupported;
    }


    /**
     * Static synchronized, so concurrent first lookups cannot register the same observer twice.
     * The OAID observer watches its URI and its descendants; the VAID and AAID observers watch
     * only a URI suffixed with appId or with the package name.
     */
    private static synchronized void registerObserver(Context context, int type, String appId) {
        switch (type) {
            case 0:
                if (oaidObserver == null) {
                    oaidObserver = new ExecutionContext(instance, 0, null);
                    context.getContentResolver().registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"), true,
                            oaidObserver);
                }
                break;
            case 1:
                if (vaidObserver == null) {
                    vaidObserver = new ExecutionContext(instance, 1, appId);
                    context.getContentResolver().registerContentObserver(
                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId), false,
                            vaidObserver);
                }
                break;
            case 2:
                if (aaidObserver == null) {
                    aaidObserver = new ExecutionContext(instance, 2, appId);
                    context.getContentResolver().registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/" + context.getPackageName()), false, aaidObserver);
                }
                break;
        }
    }

    static VmsIdClient getInstanceIfSupported(Context context) {
        // Returns null without creating the client or its worker thread when the device does not
        // report support.
        if (!isSupported()) {
            return null;
        }
        return getInstance(context);
    }

    private static int getVmsVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            // The version code stays 0 when the vms package is not installed; the exception is
            // only printed.
            versionCode = pm.getPackageInfo("com.vivo.vms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    // Types 0-2 count lookups by callers, types 8-10 count results delivered by the worker thread.
    private static synchronized void recordResult(int type, String str) {
        // Any other type code is ignored.
        switch (type) {
            case 0:
                if (str == null) {
                    oaidMissCount++;
                } else {
                    oaidHitCount++;
                }
                break;
            case 1:
                if (str == null) {
                    vaidMissCount++;
                } else {
                    vaidHitCount++;
                }
                break;
            case 2:
                if (str == null) {
                    aaidMissCount++;
                } else {
                    aaidHitCount++;
                }
                break;
            case 8:
                if (str == null) {
                    oaidReportMiss++;
                } else {
                    oaidReportHit++;
                }
                break;
            case 9:
                if (str == null) {
                    vaidReportMiss++;
                } else {
                    vaidReportHit++;
                }
                break;
            case 10:
                if (str == null) {
                    aaidReportMiss++;
                } else {
                    aaidReportHit++;
                }
                break;
        }
    }

    // Posts a query to the worker thread and waits up to 2 seconds for it to finish.
    private void requestAndWait(int type, String appId) {
        // The query is sent while this lock is held, so the worker's notify cannot run before wait
        // starts and be lost.
        synchronized (lock) {
            long start = 0;
            long end = 0;
            sendQuery(type, appId);
            start = SystemClock.uptimeMillis();
            try {
                // wait releases the lock so the worker's synchronized notify can run; it returns
                // on notify, on interrupt or after 2000 ms.
                lock.wait(2000L);
            } catch (InterruptedException e) {
                Log.e("VMS_SDK_Client", "queryId: lock error");
            }
            end = SystemClock.uptimeMillis();
            // An elapsed uptime of 2000 ms or more is logged as a timeout. The caller then reads
            // whatever the static field already holds.
            if (end - start >= 2000L) {
                Log.d("VMS_SDK_Client", "query timeout");
            }
        }
    }

    void sendQuery(int type, String appId) {
        // Each message carries what 11 and a Bundle, which the worker handler unpacks.
        Message msg = handler.obtainMessage();
        msg.what = 11;
        Bundle data = new Bundle();
        data.putInt("type", type);
        if (type == 1 || type == 2 || type == 6) {
            data.putString("appid", appId);
        }
        msg.setData(data);
        handler.sendMessage(msg);
    }

    /**
     * A cached non-null OAID returns at once and counts a hit. Otherwise one blocking query runs
     * and the observer is registered if it is absent. The result is then counted, so a first call
     * that times out leaves oaid null, adds one miss and returns null.
     */
    String getOaid() {
        if (oaid != null) {
            recordResult(0, oaid);
            return oaid;
        }
        requestAndWait(0, null);
        if (oaidObserver == null) {
            registerObserver(appContext, 0, null);
        }
        recordResult(0, oaid);
        return oaid;
    }


}
