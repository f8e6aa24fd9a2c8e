/*
 * Writes a Boolean as one bare JSON value by casting its arguments to Boolean and ValueWriter.
 */
package app.json;

import app.encoders.ValueEncoder;
import app.encoders.ValueWriter;

import java.io.IOException;

/**
 * An encoder for booleans.
 */
public final class BooleanEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ValueWriter) context).writeBooleanValue((Boolean) obj);
    }
}
