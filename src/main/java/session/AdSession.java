/*
 * Pairs an event id with its JsonObject of parameters; both fields are final, but the JsonObject
 * itself can still be changed.
 */
package session;

import com.google.gson.JsonObject;

/**
 * An ad session's report: its event id and parameters.
 */
public class AdSession {
    public final String id;
    public final JsonObject params;

    public AdSession(String id, JsonObject params) {
        this.id = id;
        this.params = params;
    }
}
