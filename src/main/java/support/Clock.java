/*
 * Returns the current wall-clock time in epoch milliseconds, for timestamps.
 */
package support;

/** Wall-clock time for event timestamps. */
public final class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
