/*
 * Carries no data; implementers learn only that a session began or ended.
 */
package app.callbacks;

/** Told by ActivityTracker when a session starts and ends. */
public interface SessionCallback {
    void onSessionStart();

    void onSessionEnd();
}
