package com.ralnevan.insight.upload;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.device.DefaultThreadHolder;

import org.json.JSONObject;

/** Holds reported events until the reporter has started, then sends them from the default queue. */
public class EventUploadQueue {
    private static final EventUploadQueue instance = new EventUploadQueue();
    private final ConcurrentLinkedQueue<JSONObject> events = new ConcurrentLinkedQueue<>();
    private volatile boolean started;

    public static EventUploadQueue getInstance() {
        return instance;
    }

    public void start() {
        started = true;
        schedule();
    }

    void add(JSONObject event) {
        events.add(event);
        if (started) {
            schedule();
        }
    }

    private void schedule() {
        DefaultThreadHolder.getDefaultQueue().post(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    /** Sends every queued event now, on the calling thread. */
    void flush() {
        JSONObject event;
        while ((event = events.poll()) != null) {
            CrashUploader.getInstance().uploadJson(event);
        }
    }
}
