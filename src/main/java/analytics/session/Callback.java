/*
 * Listener with a result callback and a completion callback, both no-ops by default.
 */
package analytics.session;

public interface Callback {
    default void onResult(boolean success) {}

    default void onComplete() {}
}
