/*
 * Supplies one shared executor that runs submitted tasks one at a time, in submission order, on a
 * single worker thread named EC_Work_Thread #n. Core and maximum size are both 1 and the queue
 * holds up to Integer.MAX_VALUE tasks, so extra tasks wait instead of starting threads. This
 * serialises all work given to it, including TaskManager's CSV access.
 */
package com.brabeto;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    private static final int CORE_POOL_SIZE = 1;
    private static final int MAXIMUM_POOL_SIZE = 1;
    /**
     * The keep-alive applies only to threads above the core size, and none exist while both sizes
     * are 1.
     */
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1 and grows only when the pool has to create a replacement
            // worker.
            return new Thread(r, "EC_Work_Thread #" + mCount.getAndIncrement());
        }
    };

    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(Integer.MAX_VALUE);

    private static final Executor THREAD_POOL_EXECUTOR;

    static {
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE,
                TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory);
    }

    public static Executor instance() {
        return THREAD_POOL_EXECUTOR;
    }
}
