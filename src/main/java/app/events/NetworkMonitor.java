/*
 * The network retry callback is held in a single public, mutable field that callers read and write
 * directly.
 */
package app.events;

/** Holds the one network callback that MixedTaskRunnable registers. */
public final class NetworkMonitor {
    public NetworkRetryCallback callback;
}
