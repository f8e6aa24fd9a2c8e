/*
 * A singleton that queues analytics events and uploads them. send and setStatus hand their work to
 * the single executor. handleResult stores events and remembers each tracker by key, handleStatus
 * marks the database open, and both then ask scheduleRetry for an upload. upload signs the stored
 * events and posts them with OkHttp. finish counts the outcome and queues an ActionTask on the
 * executor, and processQueue clears the trackers whose events were sent.
 */
package app.events;

import analytics.session.BaseTracker;
import analytics.session.EventPayload;
import analytics.session.EventQueue;
import analytics.session.SessionEventHolder;
import analytics.session.StoredEvent;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import identity.AdIdProvider;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import support.Clock;
import support.Prefs;

/**
 * The event engine: stores each event in the event database, uploads them in signed batches of at
 * most five to the server saved by TrackingSdk.init, and retries. Everything runs on one thread.
 */
public final class AdRetryManager {
    public static final AdRetryManager INSTANCE = new AdRetryManager();

    public boolean initialized;
    /**
     * Must be set before an upload, because toSignedJson receives it.
     */
    public Context context;
    /** Set when an upload waited for the advertising id; SdkResultListener retries then. */
    public volatile boolean retryPending;
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /** Set once the event database is open. */
    public final AtomicBoolean started = new AtomicBoolean(false);
    /** True from a request's start until its ActionTask. */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Futures keyed by event eid; processQueue cancels and drops one when its tracker's events
     * have been sent.
     */
    public final ConcurrentHashMap<String, Future> pendingTasks = new ConcurrentHashMap<>();
    /** Trackers whose events are stored, by event eid, until an upload sends them. */
    public final ConcurrentHashMap<String, BaseTracker> trackers = new ConcurrentHashMap<>();
    public int retryCount;
    /**
     * Both counters rise in finish, once per request; shouldRetry looks only at failureCount.
     */
    public int failureCount;
    public int successCount;
    /** The scheduled upload. */
    public ScheduledFuture<?> currentTask;
    public EventQueue pendingQueue;
    public final SessionEventHolder eventHolder = new SessionEventHolder();
    public final NetworkMonitor networkMonitor = new NetworkMonitor();
    public final OkHttpClient client = new OkHttpClient();

    public static class Entry {
    }

    /** Uploads a tracker's events at once after registration. */
    public final class PendingEvent implements Runnable {
        public final BaseTracker tracker;
        public Future future;

        public PendingEvent(BaseTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public final void run() {
            // Delay 0 asks for an immediate upload; scheduleRetry drops it when a request is
            // already running.
            scheduleRetry(0, -104);
        }
    }

    /** Queues one event: coded ids go out as lycm "xyra", named events as "v0ka". */
    public final void send(String id, JsonObject params, long timestamp, boolean coded) {
        // A timestamp of 0 or less is replaced with the current time, so dispatch's 0 always means
        // now.
        executor.execute(new BuildEventTask(this, coded, id, params, timestamp > 0L ? timestamp : Clock.now()));
    }

    /** Sends an ad session's report through the one send path; completed sessions are coded. */
    public final void dispatch(session.AdSession session, boolean completed) {
        send(session.id, session.params, 0L, completed);
    }

    /** Stores one event, or each event of an array, under the tracker's priority and key. */
    public final void handleResult(JsonElement events, BaseTracker tracker) {
        // A null tracker stores its events with priority 0 and no eid, so processQueue never
        // matches them back to a tracker.
        int priority = tracker == null ? 0 : tracker.getPriority();
        String eid = tracker == null ? null : tracker.getKey();
        // A later tracker with the same key replaces the earlier one in the map.
        if (eid != null) {
            trackers.put(eid, tracker);
        }
        EventStore store = eventHolder.store;
        if (events.isJsonArray()) {
            for (JsonElement event : events.getAsJsonArray()) {
                store.insertEvent(event, priority, eid);
            }
        } else {
            store.insertEvent(events, priority, eid);
        }
        scheduleRetry(0, -102);
    }

    /** -100: the event database is open. */
    public final void handleStatus(int code) {
        if (code == -100) {
            started.set(true);
        }
        // Every status code, not just -100, requests an immediate upload.
        scheduleRetry(0, code);
    }

    /** Activity resume and pause: clear the counters, then upload after the given seconds. */
    public final void setStatus(int code, int delaySeconds) {
        // Both tasks run on the same single thread in order, so the reset finishes before the
        // delayed upload is set up; delaySeconds 3 becomes 3000 ms.
        executor.execute(new ResetTask(this, code));
        executor.execute(new RetryTask(this, delaySeconds * 1000, code));
    }

    public final boolean shouldRetry(int code) {
        // code is not used; any failure so far makes this true.
        return failureCount > 0;
    }

    /** Schedules an upload unless one is running or an earlier one is already due. */
    public final synchronized void scheduleRetry(int delayMs, final int code) {
        // While a request is in flight the call is dropped, not deferred.
        if (running.get()) {
            return;
        }
        ScheduledFuture<?> scheduled = currentTask;
        if (scheduled != null && !scheduled.isDone()) {
            // The earlier task wins: one due in 500 ms beats a request for 2000 ms, which is
            // dropped, while a request for 0 ms cancels it and schedules anew.
            if (scheduled.getDelay(TimeUnit.MILLISECONDS) <= delayMs) {
                return;
            }
            scheduled.cancel(false);
        }
        currentTask = executor.schedule(new Runnable() {
            @Override
            public void run() {
                upload(code);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    /** After a success: the trackers whose events were sent store their time and may fire again. */
    public final void processQueue(EventQueue sent) {
        for (StoredEvent item : sent.events) {
            String eid = item.eid;
            // Removing from the map means each tracker is handled once, even if several sent
            // events share its eid.
            BaseTracker tracker = eid == null ? null : trackers.remove(eid);
            if (tracker != null) {
                tracker.setEnabled(true);
                // Removing the class name from registeredKeys lets that tracker class register
                // again; its pending future is cancelled without interrupting it.
                BaseTracker.registeredKeys.remove(tracker.getClass().getName());
                Future pending = pendingTasks.remove(eid);
                if (pending != null) {
                    pending.cancel(false);
                }
            }
        }
    }

    /** Posts up to five stored events, signed, to the saved server; waits while the ad id is empty. */
    public final void upload(int code) {
        // Checked again because a scheduled upload can start after another request has set
        // running.
        if (running.get()) {
            return;
        }
        // Returns before reading the store, so the events stay stored for the later retry.
        if (TextUtils.isEmpty(AdIdProvider.provider.getId())) {
            retryPending = true;
            return;
        }
        final EventQueue queue = new EventQueue(5);
        queue.events.addAll(eventHolder.store.loadEvents());
        // An empty store ends here without setting running, so a later request can upload at once.
        if (EventQueue.isEmpty(queue)) {
            return;
        }
        // From here every path ends in finish, including a throw while building the request.
        running.set(true);
        try {
            JsonArray events = new JsonArray();
            for (StoredEvent item : queue.events) {
                // An event whose stored JSON does not parse is printed and left out of the body,
                // but it stays in queue, which is what finish passes on.
                try {
                    events.add(JsonParser.parseString(item.json));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // The events are wrapped with an integer read from Prefs and signed using context.
            String body = new EventPayload(events, Prefs.getInt("B4TStWzXM")).toSignedJson(context);
            // The URL is a string read from Prefs; an empty stored value makes OkHttp throw here,
            // and the catch turns that into a failure.
            Request request = new Request.Builder()
                .url(Prefs.getString("qDV7fRj8", ""))
                .post(RequestBody.create(body, MediaType.get("application/json; charset=utf-8")))
                .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    finish(false, queue);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The body is closed at once because only the status is used; isSuccessful
                    // means a 2xx code.
                    response.close();
                    finish(response.isSuccessful(), queue);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            finish(false, queue);
        }
    }

    /**
     * Runs on OkHttp's callback thread or on the thread that called upload; the ActionTask puts
     * the follow-up work back on the executor thread.
     */
    private void finish(boolean success, EventQueue queue) {
        if (success) {
            ++successCount;
        } else {
            ++failureCount;
        }
        executor.execute(new ActionTask(this, success, queue));
    }
}
