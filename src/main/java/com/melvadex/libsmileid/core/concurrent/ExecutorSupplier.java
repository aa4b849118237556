package com.melvadex.libsmileid.core.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The library's shared background executors: one pool for plain background work and one for
 * delayed work (retries).
 */
public final class ExecutorSupplier {
    private static volatile ExecutorSupplier instance;

    private final ExecutorService backgroundTask = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private final ScheduledExecutorService delayedBackgroundTask = Executors.newScheduledThreadPool(1);

    private ExecutorSupplier() {
    }

    public static ExecutorSupplier getInstance() {
        if (instance == null) {
            synchronized (ExecutorSupplier.class) {
                if (instance == null) {
                    instance = new ExecutorSupplier();
                }
            }
        }
        return instance;
    }

    public ExecutorService backgroundTask() {
        return backgroundTask;
    }

    public ScheduledExecutorService delayedBackgroundTask() {
        return delayedBackgroundTask;
    }
}
