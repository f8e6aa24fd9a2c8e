/*
 * Opens a new session or continues the previous one, then sends a session-start event with action
 * 1. Continuation is judged against the last end recorded by SessionEndTask. It uses the
 * in-process elapsed time when that is known, and otherwise the wall time saved in Prefs.
 */
package analytics.session;

import com.google.gson.JsonObject;

import support.Prefs;
import app.events.AdRetryManager;

public final class SessionStartTask implements Runnable {
    public final long wallTime;
    public final long elapsedTime;
    public final long timestamp;

    public SessionStartTask(long wallTime, long elapsedTime, long timestamp) {
        this.wallTime = wallTime;
        this.elapsedTime = elapsedTime;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long wall = this.wallTime;
        long elapsed = this.elapsedTime;
        AdRetryManager manager = AdRetryManager.INSTANCE;
        long lastEnd = Prefs.getLong("hWa0XsxO", -1L);
        long sessionStart;
        // A session resumed within 30 minutes of its end continues the previous one.
        if (-1L != lastEnd && Math.abs(SessionEvents.lastSessionElapsed != -1L
                ? elapsed - SessionEvents.lastSessionElapsed : wall - lastEnd) <= 1800000L) {
            // Example: an end at elapsed 100000 and a restart at 400000 leave a 300000 ms gap,
            // inside the window, so the stored session start and accumulated duration are kept.
            sessionStart = Prefs.getLong("WCXZ91I3", -1L);
            // A recent end with no stored session start is treated as a new session.
            if (-1L == sessionStart) {
                Prefs.remove("tqkYWLZ4");
                Prefs.putLong("WCXZ91I3", wall);
                sessionStart = wall;
            }
        } else {
            // A new session clears the accumulated duration and stores this start time.
            Prefs.remove("tqkYWLZ4");
            Prefs.putLong("WCXZ91I3", wall);
            sessionStart = wall;
        }

        // Clearing the end markers makes a second start with no end in between count as a new
        // session.
        Prefs.remove("hWa0XsxO");
        SessionEvents.lastSessionElapsed = -1L;
        SessionEvents.lastSessionStart = elapsed;
        // The 1 ms offset makes the activity key differ from the session key when both derive from
        // this wall time.
        long activityStart = wall + 1L;
        Prefs.putLong("RyJ_LQsO", activityStart);
        JsonObject event = SessionEvents.buildSessionEvent(1, sessionStart, 0L, activityStart, 0L);
        manager.send(null, event, this.timestamp, false);
    }
}
