package apm.leak;

import android.os.Looper;

import reference.KeyedWeakReference;

/**
 * Run it on a Looper thread: the handler joins the queue of whichever thread executes run.
 */
public class IdleCheckTask implements Runnable{

    public final LeakTracker tracker;
    public final KeyedWeakReference entry;

    public IdleCheckTask(LeakTracker tracker,KeyedWeakReference entry){
        this.tracker = tracker;
        this.entry = entry;
    }

    @Override
    public void run() {
        // Defer the check until the current thread's message queue is idle.
        Looper.myQueue().addIdleHandler(new LeakIdleHandler(tracker,entry));
    }
}
