/*
 * Recycles HMInputOpData containers: get hands back a queued one, or a new one when the queue is
 * empty, and release keeps at most 100, leaving extras to garbage collection.
 */
package com.media.atkit.utils;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.LinkedList;
import java.util.Queue;

public class HMInputOpDataPool {
    private Queue<HMInputOpData> queue;

    public HMInputOpDataPool() {
        queue = new LinkedList<>();
    }

    public HMInputOpData get() {
        if (queue.isEmpty()) {
            return new HMInputOpData();
        }
        return queue.poll();
    }

    public void release(HMInputOpData obj) {
        if (queue.size() < 100) { // 最大池大小
            queue.offer(obj);
        }
    }
}
