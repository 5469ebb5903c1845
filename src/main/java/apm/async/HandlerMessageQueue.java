/*
 * Wraps a HandlerThread so that messages can be enqueued before its Handler exists. Until the
 * thread's looper is ready, enqueue buffers each message in delayedMessages with an absolute
 * uptime; onLooperPrepared then creates the handler under lock and posts QueueDrainTask, which
 * forwards the buffered messages. The shared lock is held both when handler is assigned and when
 * enqueue decides to buffer, so no message falls between the two paths. startThread must be called
 * before anything runs.
 */
package apm.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ralnevan.insight.MonitorCrash;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import apm.monitor.filter.ApmUtils;

import context.AppContext;

import predicate.BiPredicate;

/**
 * 指定线程+消息队列，提供post能力
 * 线程的Handler创建之前投递的消息先缓存，Handler创建后再发送
 */
public class HandlerMessageQueue {

    public volatile Handler handler;
    public final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<>();
    public final Queue<QueuedMessage> delayedMessages = new ConcurrentLinkedQueue<>();
    public final Object lock = new Object();
    public final HandlerThread thread;

    public HandlerMessageQueue(String name, int priority) {
        this.thread = new QueueLooperThread(name, priority);
    }

    public HandlerMessageQueue(String name) {
        this.thread = new QueueLooperThread(name);
    }

    public void startThread() {
        thread.start();  // this starts the thread
    }

    /**
     * The second argument is a delay relative to now, clamped to zero if negative; at uptime 1000
     * a delay of 30000 gives when 31000. Buffered messages keep that absolute time, so the delay
     * counts from this call, not from when the drain runs.
     */
    public final boolean enqueue(Message m, long startSystemClockMs) {
        if (startSystemClockMs < 0) {
            startSystemClockMs = 0;
        }

        long when = SystemClock.uptimeMillis() + startSystemClockMs;

        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    delayedMessages.add(new QueuedMessage(m, when));
                    return true;
                }
            }
        }

        return handler.sendMessageAtTime(m, when);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        // If handler is still null the message gets no target; the handler that later sends it
        // sets one.
        return enqueue(Message.obtain(handler, r), delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        // Buffers are scanned only when one is non-empty; matching uses the two filters below.
        if (!delayedMessages.isEmpty() || !pendingMessages.isEmpty()){
            ApmUtils.removeIf(delayedMessages,r,removeCallbacksFilter);
            ApmUtils.removeIf(pendingMessages,r,messageCallbackFilter);
        }

        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    /**
     * A null runnable matches entries that lack a message or callback; otherwise an entry matches
     * when the runnable equals its message's callback.
     */
    public static final BiPredicate<QueuedMessage, Runnable> removeCallbacksFilter
            = new BiPredicate<QueuedMessage, Runnable>() {
        @Override
        public boolean test(QueuedMessage each, Runnable param) {
            if (param == null) {
                return (each == null || each.message == null || each.message.getCallback() == null);
            }
            return (each != null && each.message != null && param.equals(each.message.getCallback()));
        }

    };

    /**
     * Same rule as removeCallbacksFilter, applied to a bare Message.
     */
    public static final BiPredicate<Message, Runnable> messageCallbackFilter = new BiPredicate<Message, Runnable>() {
        @Override
        public boolean test(Message each, Runnable param) {
            if (param == null) {
                return (each == null || each.getCallback() == null);
            }
            return (each != null && param.equals(each.getCallback()));
        }
    };


    public static class QueuedMessage {
        public Message message;
        /**
         * Absolute SystemClock.uptimeMillis time at which the message should be delivered.
         */
        public long timeMillis;

        public QueuedMessage(Message message, long timeMillis) {
            this.message = message;
            this.timeMillis = timeMillis;
        }
    }

    /**
     * Drain pending messages on queue
     */
    public class QueueDrainTask implements Runnable {
        @Override
        public void run() {
            // Runs on the looper thread after handler is set; pending messages go to the front of
            // the queue, and delayed ones are sent at their stored times, so times already past
            // are delivered at once.
            while (!pendingMessages.isEmpty()) {
                synchronized (lock) {
                    if (handler != null) {
                        handler.sendMessageAtFrontOfQueue(pendingMessages.poll());
                    }
                }
            }
            while (!delayedMessages.isEmpty()) {
                synchronized (lock) {
                    QueuedMessage delayedMessage = delayedMessages.poll();
                    if (handler != null) {
                        handler.sendMessageAtTime(delayedMessage.message, delayedMessage.timeMillis);
                    }
                }
            }
        }
    }

    /**
     * HandlerThread that reports uncaught errors and keeps looping
     */
    public class QueueLooperThread extends HandlerThread {
        public QueueLooperThread(String threadName) {
            super(threadName);
        }

        public QueueLooperThread(String threadName, int priority) {
            super(threadName, priority);
        }

        @Override
        public void onLooperPrepared() {
            super.onLooperPrepared();
            // Assigning under lock pairs with the check in enqueue, so each message either reaches
            // the buffer before this point or is sent directly.
            synchronized (lock) {
                handler = new Handler();
            }
            handler.post(new QueueDrainTask());

            // HandlerThread.run would loop only after this method returns; looping here instead
            // lets an exception thrown by a message be reported and Looper.loop be entered again,
            // keeping the thread alive.
            while (true) {
                try {
                    while (true) {
                        Looper.loop();
                    }
                } catch (Throwable e) {
                    try {
                        MonitorCrash crashMonitor = AppContext.crashMonitor;
                        if (crashMonitor != null)
                            crashMonitor.reportCustomErr("", "apm_error", e);
                    } catch (Throwable e1) {

                    }
                }
            }
        }
    }
}
