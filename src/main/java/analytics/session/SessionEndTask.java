/*
 * Records the end of a session and sends a session-end event with action 2. It first stores the
 * end wall time in Prefs and the end elapsed time in memory, which SessionStartTask later uses to
 * judge continuation. It then adds the foreground stretch since the last start, measured in
 * elapsed realtime, to the running session duration kept in Prefs.
 */
package analytics.session;

import com.google.gson.JsonObject;

import support.Prefs;
import app.events.AdRetryManager;

public final class SessionEndTask implements Runnable {
    public final long wallTime;
    public final long elapsedTime;
    public final long timestamp;

    public SessionEndTask(long wallTime, long elapsedTime, long timestamp) {
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long wall = this.wallTime;
        long elapsed = this.elapsedTime;
        AdRetryManager manager = AdRetryManager.INSTANCE;
        Prefs.putLong("hWa0XsxO", wall);
        SessionEvents.lastSessionElapsed = elapsed;
        long sessionStart = Prefs.getLong("WCXZ91I3", -1L);
        long activityStart = Prefs.getLong("RyJ_LQsO", -1L);
        long startElapsed = SessionEvents.lastSessionStart;
        SessionEvents.lastSessionStart = -1L;
        // If either the session start or the activity start was never saved, the in-memory start
        // is ignored.
        if (-1L == sessionStart || -1L == activityStart) {
            startElapsed = -1L;
        }

        long duration;
        long holdingTime;
        // With no usable start, for example an end with no preceding start, the duration and
        // holding time fall back to 1 ms.
        if (startElapsed == -1L) {
            duration = 1L;
            holdingTime = 1L;
            activityStart = wall + 1L;
        } else {
            // Example: a start at elapsed 10000 and an end at 70000 give 60000, which is added to
            // the stored total; the value is never below 1.
            holdingTime = Math.max(elapsed - startElapsed, 1L);
            duration = Prefs.getLong("tqkYWLZ4", 0L) + holdingTime;
            // The event then carries the session's start wall time rather than this end time.
            wall = sessionStart;
        }

        Prefs.putLong("tqkYWLZ4", duration);
        JsonObject event = SessionEvents.buildSessionEvent(2, wall, duration, activityStart, holdingTime);
        manager.send(null, event, this.timestamp, false);
    }
}
