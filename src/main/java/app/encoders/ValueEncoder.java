/*
 * Like ObjectEncoder, but for one value with no field name; context is again typed Object.
 */
package app.encoders;

import java.io.IOException;

/**
 * Encodes an object as one bare value (a string, a number, a boolean) through the
 * {@link ValueWriter} it is given as context.
 */
public interface ValueEncoder {
    void encode(Object obj, Object context) throws IOException;
}
