/*
 * Wraps a HandlerThread so work can be posted before its Looper exists. Until onLooperPrepared
 * creates the Handler, enqueueMessage stores each message with its absolute due time in
 * pendingMessages, under the lock. Once the Handler exists, a QueueDrainer posted first moves
 * front messages and then the buffered ones into the real queue, keeping their original due times.
 * The looper thread restarts Looper.loop after any throwable, so a failing task does not end the
 * thread. removeCallbacks clears a runnable from both buffers and from the Handler.
 */
package app.device;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ralnevan.insight.OnContextAvailableListener;

import app.anr.AnrMonitor;

import java.util.Collection;
import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageQueueThread {

    /**
     * Null until the looper thread runs onLooperPrepared. It is volatile so the unlocked check in
     * enqueueMessage sees it once it is set.
     */
    private volatile Handler handler;
    /**
     * Messages posted before the Handler existed, each paired with its absolute uptime due time.
     */
    private final Queue<TimedMessage> pendingMessages = new ConcurrentLinkedQueue<>();
    private final Queue<Message> frontMessages = new ConcurrentLinkedQueue<>();
    private final HandlerThread thread;
    /**
     * Guards the handler assignment against buffering in enqueueMessage. A message is therefore
     * either buffered before the drainer is posted, and so drained, or sent straight to the
     * Handler.
     */
    private final Object lock = new Object();
    /**
     * With a null runnable, this matches entries that have no message or no callback. Otherwise it
     * matches entries whose message callback equals the runnable.
     */
    static final MessageFilter<TimedMessage, Runnable> NO_CALLBACK_FILTER = new MessageFilter<TimedMessage, Runnable>() {
        @Override
        public boolean matches(TimedMessage timedMessage, Runnable runnable) {
            if (runnable == null) {
                return timedMessage == null || timedMessage.message == null || timedMessage.message.getCallback() == null;
            } else {
                return timedMessage != null && timedMessage.message != null && runnable.equals(timedMessage.message.getCallback());
            }
        }
    };
    static final MessageFilter<Message, Runnable> MESSAGE_CALLBACK_FILTER = new MessageFilter<Message, Runnable>() {
        @Override
        public boolean matches(Message message, Runnable runnable) {
            if (runnable == null) {
                return message == null || message.getCallback() == null;
            } else {
                return message != null && runnable.equals(message.getCallback());
            }
        }
    };
    public interface MessageFilter<A, B> {
        boolean matches(A message, B object);
    }

    /**
     * Removes every matching element through the iterator and returns whether any was removed.
     * Null or empty input, or a null filter, returns false. A throwable part-way stops the scan
     * but keeps the removals already made.
     */
    public static <L, O> boolean removeMatching(Collection<L> source,
                                                O data,
                                                MessageFilter<? super L, O> filterBuilder) {
        if (source == null || source.isEmpty() || filterBuilder == null) {
            return false;
        }
        boolean isRemoved = false;
        try {
            for (Iterator<L> iterator = source.iterator(); iterator.hasNext(); ) {
                L message = iterator.next();
                if (filterBuilder.matches(message, data)) {
                    iterator.remove();
                    isRemoved = true;
                }
            }
        } catch (Throwable ignored) {

        }
        return isRemoved;
    }



    static class TimedMessage {
        Message message;
        long timeMillis;

        TimedMessage(Message message, long timeMillis) {
            this.message = message;
            this.timeMillis = timeMillis;
        }
    }

    private Message obtainMessage(Runnable runnable) {
        // Before the looper is prepared the handler is null, so the message has no target;
        // Handler.sendMessageAtTime sets the target when the message is finally sent.
        return Message.obtain(handler, runnable);
    }

    public MessageQueueThread(String name) {
        thread = new LooperThread(name);
    }

    public void startThread() {
        thread.start();
    }

    public Handler getHandler() {
        return handler;
    }

    class LooperThread extends HandlerThread {

        /**
         * Counts throwables that escaped Looper.loop; only the first five are reported in full.
         */
        volatile int crashCount = 0;
        volatile boolean maxCrashReported = false;

        LooperThread(String name) {
            super(name);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            synchronized (lock) {
                // onLooperPrepared runs on this thread after Looper.prepare, so the no-argument
                // Handler binds to this thread's Looper.
                handler = new Handler();
            }
            // Posted right after the Handler is set so that buffered messages join the real queue;
            // any message already past due runs at once.
            handler.post(new QueueDrainer());
            while (true) {
                try {
                    // loop returns only when the looper quits, which ends the thread. A throwable
                    // from a message is reported, ANR detection is resumed, and the same looper is
                    // looped again.
                    Looper.loop();
                    break;
                } catch (Throwable e) {
                    try {
                        AnrMonitor.resumeDetection();
                        if (crashCount < 5) {
                            OnContextAvailableListener.getInstance().reportException("NPTH_CATCH", e);
                        } else if (!maxCrashReported) {
                            maxCrashReported = true;
                            OnContextAvailableListener.getInstance().reportException("NPTH_ERR_MAX", new RuntimeException());
                        }
                        crashCount++;
                    } catch (Throwable ignored) {

                    }
                }
            }
        }
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        // Negative delays are clamped: a delay of -50 becomes 0, so the message is due at the
        // current uptime.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        long time = SystemClock.uptimeMillis() + delayMillis;
        return enqueueMessage(msg, time);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return sendMessageDelayed(obtainMessage(r), delayMillis);
    }

    public final boolean post(Runnable r) {
        return  sendMessageDelayed(obtainMessage(r), 0);
    }

    /**
     * Clears the runnable from both pre-handler buffers as well as from the Handler's own queue.
     */
    public final void removeCallbacks(Runnable r) {
        if (!pendingMessages.isEmpty() || !frontMessages.isEmpty()) {
            removeMatching(pendingMessages,
                    r, NO_CALLBACK_FILTER);
            removeMatching(frontMessages,
                    r, MESSAGE_CALLBACK_FILTER);

        }
        if (handler != null) {
            handler.removeCallbacks(r);
        }
    }

    class QueueDrainer implements Runnable {

        @Override
        public void run() {
            flushFrontMessages();
            flushDelayedMessages();
        }

        /**
         * Each buffered message goes to the Handler with its stored uptime, so a message whose
         * time has passed runs as soon as possible.
         */
        void flushDelayedMessages() {
            while (!pendingMessages.isEmpty()) {
                TimedMessage msg = pendingMessages.poll();
                if (handler != null) {
                    try {
                        handler.sendMessageAtTime(msg.message, msg.timeMillis);
                    } catch (Throwable ignored) {

                    }
                }
            }
        }

        /**
         * Front messages are sent ahead of everything already in the queue, before the delayed
         * ones are drained.
         */
        void flushFrontMessages() {
            while (!frontMessages.isEmpty()) {
                if (handler != null) {
                    try {
                        handler.sendMessageAtFrontOfQueue(frontMessages.poll());
                    } catch (Throwable ignored) {

                    }
                }
            }
        }
    }

    /**
     * Once the handler is set this takes the path without the lock; otherwise it checks again
     * under the lock before buffering. It returns true when the message is buffered, and also when
     * sendMessageAtTime throws. false comes only from the Handler refusing the message, for
     * example after its looper has quit.
     */
    public final boolean enqueueMessage(Message msg, long when) {
        if (handler == null) {
            synchronized (lock) {
                if (handler == null) {
                    pendingMessages.add(new TimedMessage(msg, when));
                    return true;
                }
            }
        }

        try {
            return handler.sendMessageAtTime(msg, when);
        } catch (Throwable ignored) {

        }

        return true;
    }

    public HandlerThread getThread() {
        return  thread;
    }
}
