/*
 * Gathers per-scene frame timings reported through log and counts how many frame intervals each
 * frame spanned. It publishes a smoothed fps value every 100 frames and a drop histogram metric
 * every 1000 frames. Each call to log posts its work to AsyncEventManager, and in this file
 * sceneStats is read and written only inside those posted tasks. A FrameStats stays in sceneStats
 * from its scene's first frame until the 1000-frame report removes it. After the stats step, each
 * frameListeners entry also receives the raw duration.
 */
package app.monitor.fps;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import apm.async.AsyncEventManager;

import apm.cache.ParamCache;

import apm.monitor.net.NetEventDispatcher;

import apm.net.event.MetricsHolder;

import apm.log.LogMessageBuilder;

import apm.context.AppContext;

import apm.perf.collect.JsonCache;

import apm.frame.FpsUpdateTask;
import apm.frame.KeyboardVisibilityStore;
import apm.frame.MouseSensitivityEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class FpsMonitor extends ActivityCallbacks {

    /**
     * Running counters for one scene; dropLevels[n] counts frames that spanned n whole frame
     * intervals, with n capped at 59.
     */
    public class FrameStats {
        public String scene;
        public int sumFrames = 0;
        public int sumDroppedFrames;
        public long sumFrameCost;
        public long dropCostSum = 0;
        public int[] dropLevels = new int[60];
        
        public FrameStats(String scene) {
            this.scene = scene;
        }

        @Override
        public String toString() {
            return "visibleScene=" + scene +
                    ", sumFrame=" + sumFrames +
                    ", sumDroppedFrames=" + sumDroppedFrames +
                    ", sumFrameCost=" + sumFrameCost +
                    ", dropLevel=" + Arrays.toString(dropLevels);
        }
    }
    
    public HashMap<String, FrameStats> sceneStats = new HashMap<>();
    public ArrayList<MouseSensitivityEvent> frameListeners = new ArrayList<>();

    @Override
    public void log(final String scene, final long startNanos, final long endNanos) {
        AsyncEventManager.instance.post(new Runnable() {
            @Override
            public void run() {
                long cost = endNanos - startNanos;
                // The difference is truncated to int before the test, so only a positive truncated
                // value is counted; the listener loop below runs either way.
                if ((int) cost > 0) {
                    FrameStats stats = sceneStats.get(scene);
                    if (stats == null) {
                        stats = new FrameStats(scene);
                        sceneStats.put(scene, stats);
                    }
                    long interval = ChoreoFrameMonitor.instance.frameIntervalNanos;
                    stats.sumFrameCost += cost;
                    // Whole intervals the frame spanned, rounded down: with an interval of
                    // 16,666,667 and a cost of 40, 40,000,000 / 16,666,667 gives 2.
                    int droppedFrames = Math.max((int) (cost * 1000000 / interval), 0);
                    stats.dropCostSum += droppedFrames;
                    // dropCostSum keeps the unclamped count, but the histogram index and
                    // sumDroppedFrames use the value capped at 59 so it stays inside dropLevels.
                    droppedFrames = Math.min(droppedFrames, 59);

                    stats.dropLevels[droppedFrames]++;
                    stats.sumDroppedFrames += droppedFrames;
                    stats.sumFrames++;

                    if (stats.sumFrames % 100 == 0) {
                        // fps is scaled by 100: with no dropped intervals over the last 100
                        // frames, 600000 / 100 = 6000, reported as 60.0; a dropCostSum of 20 gives
                        // 600000 / 120 = 5000, reported as 50.0.
                        int fps = (int) (600000L / (stats.dropCostSum + 100));
                        stats.dropCostSum = 0;
                        // 每100帧，更新一次 fps值
                        KeyboardVisibilityStore store = KeyboardVisibilityStore.Holder.INSTANCE;
                        AsyncEventManager.instance.post(new FpsUpdateTask(store, stats.scene, (float) (fps / 100.0)));
                    }
                    if (stats.sumFrames >= 1000) {
                        // Removed before reporting, so the next frame for this scene starts with a
                        // fresh FrameStats.
                        sceneStats.remove(scene);
                        try {
                            JSONObject dropLevel = new JSONObject();
                            // Only non-empty buckets go into the histogram, keyed by the
                            // dropped-interval count written as a string.
                            for (int i = 0; i <= 59; i++) {
                                if (stats.dropLevels[i] > 0) {
                                    dropLevel.put(String.valueOf(i), stats.dropLevels[i]);
                                }
                            }
                            JSONObject metricData = JsonCache.getInstance().getCopy("fps_drop");
                            metricData.put("scene", stats.scene);
                            JSONObject extraData = new JSONObject();
                            extraData.put("total_scroll_time", stats.sumFrameCost);
                            // drop_time_rate compares frames seen with the count expected for the
                            // total time: a sumFrameCost of 20000 gives 1200, and 1 - 1000 / 1200
                            // ≈ 0.167.
                            droppedFrames = (int) (stats.sumFrameCost / 16.666668f);
                            extraData.put("drop_time_rate", 1f - 1f * stats.sumFrames / droppedFrames);
                            
                            MetricsHolder holder =
                                    new MetricsHolder("fps_drop", stats.scene, "", false,
                                            dropLevel, metricData, extraData);
                            holder.commonParams = ParamCache.getInstance().toJson();
                            NetEventDispatcher.getInstance().callEvent(holder);
                            if (AppContext.isDebug()) {
                                Log.d("ApmInsight", LogMessageBuilder.build(new String[]{"Receive:fps_drop"}));
                            }
                        } catch (JSONException e) {
                            
                        } finally {
                            // Runs even if building the JSON fails; the object cleared here is
                            // already out of the map.
                            stats.sumFrames = 0;
                            stats.sumDroppedFrames = 0;
                            stats.sumFrameCost = 0;
                        }
                    }
                }
                
                for (int i = 0; i < frameListeners.size(); i++) {
                    MouseSensitivityEvent listener = frameListeners.get(i);
                    long duration = endNanos - startNanos;
                    // Negative durations are skipped for listeners, while zero durations are
                    // passed on.
                    if (duration < 0) continue;
                    listener.onListener(scene, duration);
                }
            }
        });
    }
}
