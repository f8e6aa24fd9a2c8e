/*
 * Stores events as rows in EventDatabase and reads them back in small batches. insertEvent
 * serialises a JsonElement and writes it with the app version code, a priority and an eid.
 * loadEvents returns up to five rows, ordered by priority and then version code, both descending,
 * and deleteEvents removes rows by id. Most failures are caught inside each method, so callers get
 * 0, an empty list or a silent no-op; insertEvent returns false only when the event cannot be
 * turned into text.
 */
package app.events;

import analytics.session.StoredEvent;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import support.AppInfo;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Database abstraction layer for storing and querying events.
 */
public final class EventStore {

    /**
     * SQL SELECT projection for querying events.
     */
    public static final String[] projection = new String[]{
            "_id",
            "B5RMVwSa5",
            "B0UWIWiXP",
            "event_eid"
    };

    /**
     * SQL aggregate projection for counting stored events.
     */
    public static final String[] countProjection = new String[]{"count(*)"};

    /**
     * Sort order for querying events.
     */
    public static final String orderBy = String.format(
            Locale.ENGLISH,
            "FHlhOnH8 DESC," + "B0UWIWiXP" + " DESC");
    /**
     * Used only to read the app version code for each insert.
     */
    public Context context;
    /**
     * Assigned from outside; if it is left null, each method below fails inside its own try block
     * and returns its fallback value.
     */
    public EventDatabase database;

    public final int count() {
        // query db
        try {
            // Passing a null orderBy and limit yields a single aggregate row whose only column is
            // named count(*).
            final Cursor queryResult = database.query(null, null, countProjection);
            if (queryResult != null) {
                int result = 0;
                try {
                    // transform result into something useful
                    if (queryResult.getCount() > 0) {
                        queryResult.moveToFirst();
                        int columnIndex = queryResult.getColumnIndex("count(*)");
                        // getColumnIndex returns -1 when the name is absent, and in that case the
                        // result stays 0.
                        if (columnIndex != -1) {
                            result = queryResult.getInt(columnIndex);
                        }

                    }
                } finally {
                    // The cursor is closed in finally, even when reading the count throws.
                    queryResult.close();
                }
                return result;
            }
        } catch (final Exception e) {
            Log.e("b", "queryCount: " + e);
        }
        return 0;
    }

    /**
     * Loads up to five stored events.
     */
    @NonNull
    public final List<StoredEvent> loadEvents() {
        try {
            // With a limit of 5 and this ordering, higher-priority rows are returned first; SQLite
            // guarantees no order among rows that tie on both columns.
            final Cursor cursor = database.query(orderBy, String.valueOf(5), projection);
            if (cursor != null) {
                try {
                    if (cursor.getCount() > 0) {
                        final List<StoredEvent> result = new ArrayList<StoredEvent>(5);
                        while (cursor.moveToNext()) {
                            final StoredEvent storedEvent = new StoredEvent();
                            try {
                                // Maps _id to id, B5RMVwSa5 to json, B0UWIWiXP to versionCode
                                // and event_eid to eid.
                                storedEvent.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                                storedEvent.json = cursor.getString(cursor.getColumnIndexOrThrow("B5RMVwSa5"));
                                storedEvent.versionCode = cursor.getInt(cursor.getColumnIndexOrThrow("B0UWIWiXP"));
                                storedEvent.eid = cursor.getString(cursor.getColumnIndexOrThrow("event_eid"));
                                // Rows with id 0, versionCode 0 or empty json are skipped, so the
                                // list can hold fewer than five entries; for example, a row stored
                                // with version code 0 is never loaded.
                                if(storedEvent.id != 0 && storedEvent.versionCode != 0 && !TextUtils.isEmpty(storedEvent.json))
                                    result.add(storedEvent);
                            } catch (final Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // The list is mutable when the cursor had rows; every other path falls
                        // through to the immutable empty list.
                        return result;
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        catch (final Throwable ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Deletes stored events by identifier.
     */
    public final void deleteEvents(ArrayList<StoredEvent> events) {
        if(events == null) return;

        final int size = events.size();
        if(size > 0) {
            // prepare where statement
            final ArrayList<String> ids = new ArrayList<String>(size);
            final Iterator<StoredEvent> eventIter = events.iterator();
            while (eventIter.hasNext()) {
                final StoredEvent event = eventIter.next();
                // Events with id 0 are left out of the IN list.
                if (event.id != 0) {
                    final String id = String.valueOf(event.id);
                    ids.add(id);
                }
            }
            try {
                // build a clause of the form _id IN (1,13,2,98)
                StringBuilder whereClause = new StringBuilder("_id");
                whereClause.append(" IN (");
                // For example, events with ids 4 and 9 produce _id IN (4,9). If every event had id
                // 0, the clause becomes _id IN (), which is still passed to delete, and any error
                // it raises is ignored.
                for (int i = 0, l = ids.size(); i < l; i++) {
                    if (i > 0) {
                        whereClause.append(",");
                    }
                    String id = ids.get(i);
                    whereClause.append(id);
                }
                whereClause.append(")");
                // The ids are plain integers from String.valueOf, so no bind arguments are needed.
                database.delete(whereClause.toString(), null);
            } catch (final Throwable ignored) {
            }
        }
    }

    public final boolean insertEvent(JsonElement event, int priority, String eid) {
        final String eventString;
        try {
            eventString = event.toString();
            // An empty serialisation counts as success and no row is written.
            if(TextUtils.isEmpty(eventString)) {
                return true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // false is returned only when toString throws, and this includes the case where event
            // is null.
            return false;
        }
        try {
            final EventDatabase database = this.database;
            final int versionCode = AppInfo.getVersionCode(context);
            ContentValues values;
            // build values
            if (eventString != null) {
                values = new ContentValues(4);
                values.put("B0UWIWiXP", versionCode);
                values.put("B5RMVwSa5", eventString);
                // The priority goes into the column that loadEvents sorts on first.
                values.put("FHlhOnH8", priority);
                values.put("event_eid", eid);
            } else {
                values = null;
            }
            database.insert(values);
        } catch (Throwable ignored) {
        }
        // Insert failures are swallowed and the method still returns true, so false means only
        // that serialisation failed.
        return true;
    }
}
