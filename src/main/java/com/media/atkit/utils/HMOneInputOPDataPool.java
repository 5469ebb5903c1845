/*
 * Same recycling scheme as HMInputOpDataPool for single op entries, capped at 100; objects come
 * back with their old inputOp and value, which sendGamePadData overwrites before use.
 */
package com.media.atkit.utils;

import com.privilio.keyboard.sa.constants.HMInputOpData;

import java.util.LinkedList;
import java.util.Queue;

public class HMOneInputOPDataPool {
    private Queue<HMInputOpData.HMOneInputOPData> queue;

    public HMOneInputOPDataPool() {
        queue = new LinkedList<>();
    }

    public HMInputOpData.HMOneInputOPData get() {
        if (queue.isEmpty()) {
            return new HMInputOpData.HMOneInputOPData();
        }
        return queue.poll();
    }

    public void release(HMInputOpData.HMOneInputOPData obj) {
        if (queue.size() < 100) { // 最大池大小
            queue.offer(obj);
        }
    }
}
