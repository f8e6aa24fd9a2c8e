/*
 * A single shared pool with one core thread, one maximum thread and an unbounded queue, so
 * submitted tasks run one at a time in the order they were submitted.
 */
package support;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the tracking SDK's small tasks, so that session start and end keep
 * their order.
 */
public final class TaskExecutor {
    public static final ThreadPoolExecutor executor =
        new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public static Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
