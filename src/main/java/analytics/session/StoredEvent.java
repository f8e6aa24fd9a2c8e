/*
 * Plain record of one stored event: its version code, id, eid and JSON body.
 */
package analytics.session;

/**
 * Mutable holder. Numbers start at 0 and strings at null.
 */
public final class StoredEvent {
    public int versionCode;
    public int id;
    public String eid;
    public String json;
}
