/*
 * Sweeps the tracker's weakly referenced objects for leaks. It first drains the reference queue,
 * removing keys of collected objects from the retained set, then walks the shared static entry
 * list. Entries whose key is gone are dropped as not leaked, entries with a cleared sentinel older
 * than 30 seconds are removed and reported, and the rest wait for a later run.
 */
package apm.leak;

import android.util.Log;

import logging.LogMessageBuilder;

import core.AppContext;

import reference.KeyedWeakReference;

public class ActivityLeakTask implements Runnable {

    public final LeakTracker tracker;

    public ActivityLeakTask(LeakTracker tracker){
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            // Drop the keys of references that the GC has already enqueued.
            while (true) {
                KeyedWeakReference ref = (KeyedWeakReference) tracker.referenceQueue.poll();
                if (ref == null) {
                    break;
                }
                // Removing the key here is what lets the loop below drop this entry as no leak.
                tracker.retainedKeys.remove(ref.key);
            }

            for (KeyedWeakReference ref : LeakTracker.entries) {
                // Key no longer retained, no leak.
                if (!tracker.retainedKeys.contains(ref.key)) {
                    if (AppContext.isDebug()){
                        Log.d("ApmInsight:ActivityLeakTask",LogMessageBuilder.build(new String[]{"No Leak:"+ref.name}));
                    }
                    LeakTracker.entries.remove(ref);
                    continue;
                }

                // A cleared sentinel means the collector has run while the key is still retained.
                if (ref.sentinelRef.get() == null) {
                    // Still retained 30 seconds after a GC: report it as a leak.
                    if (System.currentTimeMillis() - ref.createdAt > 30000L) {
                        tracker.retainedKeys.remove(ref.key);
                        LeakTracker.entries.remove(ref);
                        LeakTracker.reportLeak(tracker, ref);
                        continue;
                    }
                    if (AppContext.isDebug()){
                        Log.d("ApmInsight:ActivityLeakTask",LogMessageBuilder.build(new String[]{"Wait timeout:"+ref.name}));
                    }
                } else {
                    if (AppContext.isDebug()){
                        Log.d("ApmInsight:ActivityLeakTask",LogMessageBuilder.build(new String[]{"Wait gc:"+ref.name}));
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
