package analytics.session;

/**
 * Mutable holder. Numbers start at 0 and strings at null.
 */
public final class PendingEvent {
    public int attempts;
    public int code;
    public String lastError;
    public String message;
}
