/*
 * An immutable pair. toString joins code and message with one space, so a code of -20007 prints as
 * "-20007" followed by the message.
 */
package models;

/**
 * A load or show error: its code (such as -20007) and message.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
