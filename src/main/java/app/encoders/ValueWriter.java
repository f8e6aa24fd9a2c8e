/*
 * Only strings and booleans can be written; each call returns a writer for chaining.
 */
package app.encoders;

import java.io.IOException;

/**
 * The context a {@link ValueEncoder} writes its single value to.
 */
public interface ValueWriter {
    ValueWriter writeString(String value) throws IOException;

    ValueWriter writeBooleanValue(boolean value) throws IOException;
}
