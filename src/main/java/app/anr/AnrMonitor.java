/*
 * Process-wide entry point that owns one BlockDetector and, when OooOO0O_2.OoooOO0() is true at
 * construction, a shared LooperMonitor that is started at once. The static pause, stop and resume
 * calls forward to the singleton's detector and do nothing before getInstance has run. The record
 * queries return null while no LooperMonitor exists.
 */
package app.anr;

import android.content.Context;

import com.ralnevan.insight.OooOO0O_2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnrMonitor {
    private static volatile AnrMonitor instance;
    private final BlockDetector blockDetector;
    /**
     * Static rather than per instance, so getRecord and getRecords reach it without an instance;
     * it stays null when the constructor's check fails.
     */
    private static LooperMonitor looperMonitor;

    private AnrMonitor(Context context) {
        blockDetector = new BlockDetector(context);
        if (OooOO0O_2.OoooOO0()) {
            looperMonitor = new LooperMonitor(0);
            looperMonitor.ensureStarted();
        }
    }

    /**
     * Double-checked locking on the volatile field means only the first caller's context is used;
     * contexts passed later are ignored.
     */
    public static AnrMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (AnrMonitor.class) {
                if (instance == null) {
                    instance = new AnrMonitor(context);
                }
            }
        }
        return instance;
    }

    /**
     * Summarises the message in flight, with its duration measured up to the given uptime in
     * milliseconds.
     */
    public static JSONObject getRecord(long now) {
        if (looperMonitor == null) return null;
        return looperMonitor.buildRecord(now).toJson();
    }

    public static void pauseDetection() {
        if (instance == null || instance.blockDetector == null) return;
        instance.blockDetector.pauseDetection();
    }

    public static void stopDetection() {
        if (instance == null || instance.blockDetector == null) return;
        instance.blockDetector.stopDetection();
    }

    public static void resumeDetection() {
        if (instance == null || instance.blockDetector == null) return;
        instance.blockDetector.resumeDetection();
    }

    public static JSONArray getRecords() {
        if (looperMonitor == null) return null;
        return looperMonitor.getRecords();
    }

    public void start() {
        blockDetector.start();
    }

    public void stop() {
        blockDetector.stop();
    }
}
