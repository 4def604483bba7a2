package com.calmeno.ssfc.app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One pool of background threads for work that must leave the main thread (disk caches). */
public final class ThreadPool {

    private static volatile ThreadPool sInstance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static ThreadPool getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPool.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPool();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
