/*
 * Lazily creates one shared pool of four worker threads and hands submitted tasks to it.
 */
package com.media.atkit.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程管理器
 * 使用单例模式，共用一个固定大小的线程池
 */
public class ThreadManager {
    
    private static ThreadManager instance;
    
    /**
     * 线程池执行器
     */
    private final ExecutorService executor;
    
    private ThreadManager() {
        // 创建固定大小的线程池
        executor = Executors.newFixedThreadPool(4);
    }
    
    /**
     * 获取线程管理器实例
     * @return 线程管理器实例
     */
    public static synchronized ThreadManager getInstance() {
        // getInstance is synchronized, so concurrent first calls still create only one manager.
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }
    
    /**
     * 关闭线程池
     */
    public void shutdown() {
        // Queued tasks still finish but new ones are rejected; getInstance keeps returning this
        // same instance, so later submitTask calls throw RejectedExecutionException.
        executor.shutdown();
    }
    
    /**
     * 提交异步任务
     * @param task 需要执行的任务
     * @return 任务的Future对象
     */
    public Future<?> submitTask(Runnable task) {
        return executor.submit(task);
    }
}
