/*
 * Runs short background tasks on one shared cached pool; BaseRunnable submits itself here as soon
 * as it is built.
 */
package com.talberel.base.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Shared background pool for short tasks.
 */
public class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
