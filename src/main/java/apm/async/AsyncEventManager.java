/*
 * Runs periodic and one-off background work for the monitoring code on one dedicated handler
 * thread, plus a lazily built single-thread pool for lower-priority tasks. The shared instance
 * starts its HandlerMessageQueue thread on construction, and post and postDelayed enqueue
 * runnables on it only while enabled is true. Listeners registered through addListener are called
 * by flushRunnable, which re-enqueues itself every 30 s until enabled turns false.
 */
package apm.async;

import android.annotation.SuppressLint;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步事件推送周期为30s
 */
public class AsyncEventManager {

    public volatile boolean enabled = true;
    /**
     * Shared by all instances; setIntervalMillis keeps it at 5000 or more, and flushNormalRunnable
     * reads it each time it reschedules itself.
     */
    public static long intervalMillis = 30000L;
    public final static AsyncEventManager instance = new AsyncEventManager();
    public HandlerMessageQueue eventLooper;
    //单线程的普通线程池
    public volatile ExecutorService executor;

    public interface AsyncEventListener {
        void onTick(long millis);
    }

    /**
     * Runs on the queue thread: passes the current wall-clock time to each listener, then enqueues
     * itself again with a fixed 30000 ms delay, so ticks stop only once enabled is false.
     */
    public final Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            for (AsyncEventListener listener : listeners) {
                listener.onTick(System.currentTimeMillis());
            }

            if (enabled){
                eventLooper.enqueue(Message.obtain(eventLooper.handler,this),30000L);
            }
        }
    };

    public final Runnable flushNormalRunnable = new Runnable() {
        @Override
        public void run() {
            for (AsyncEventListener listener : delayedListeners) {
                listener.onTick(System.currentTimeMillis());
            }

            if (enabled){
                eventLooper.enqueue(Message.obtain(eventLooper.handler,this),intervalMillis);
            }
        }
    };

    public static AsyncEventManager getInstance() {
        return instance;
    }

    public static void setIntervalMillis(long intervalMillis) {
        // Values below 5 s are raised, so 2000 becomes 5000 while 60000 stays 60000.
        AsyncEventManager.intervalMillis = Math.max(intervalMillis, 5 * 1000L);
    }

    public AsyncEventManager(){
        eventLooper = new HandlerMessageQueue("AsyncEventManager-Thread");
        eventLooper.startThread();
    }

    public void post(Runnable runnable){
        if (!enabled) return;
        eventLooper.enqueue(Message.obtain(eventLooper.handler,runnable),0);
    }

    public void postDelayed(Runnable runnable,long delayMillis){
        if (!enabled) return;
        eventLooper.enqueue(Message.obtain(eventLooper.handler,runnable),delayMillis);
    }

    //优先级比较低的任务
    @SuppressLint("CI_NotAllowInvokeExecutorsMethods")
    public void submitNormal(Runnable runnable){
        // Double-checked creation under this monitor; the volatile field lets callers that skip
        // the lock see a fully built pool.
        if (executor == null) {
            synchronized (this){
                if (executor==null){
                    executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r,"Apm_Normal");
                        }
                    });
                }
            }
        }
        executor.submit(runnable);
    }

    public CopyOnWriteArraySet<AsyncEventListener> listeners = new CopyOnWriteArraySet<>(); //每隔30s回调一次
    public CopyOnWriteArraySet<AsyncEventListener> delayedListeners = new CopyOnWriteArraySet<>(); //每隔intervalMillis抽一次样
    public void addListener(AsyncEventListener listener){
        try {
            if (!enabled) return;
            // Duplicates are ignored; each new listener removes any pending flushRunnable and
            // posts it again, so the first tick lands 30 s after the latest addition. Any error is
            // swallowed.
            if (listeners.contains(listener)) return;
            listeners.add(listener);
            eventLooper.removeCallbacks(flushRunnable);
            eventLooper.postDelayed(flushRunnable,30000L);

        } catch (Throwable e) {
        }
    }

    public void removeListener(AsyncEventListener listener){
        try {
            listeners.remove(listener);
        } catch (Throwable e) {
        }
    }
}
