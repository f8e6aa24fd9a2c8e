/*
 * Writes a String as one bare JSON string value; JsonEncoderBuilder registers it for String.class.
 */
package app.json;

import app.encoders.ValueEncoder;
import app.encoders.ValueWriter;

import java.io.IOException;

/**
 * An encoder for strings
 */
public final class StringEncoder implements ValueEncoder {
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ((ValueWriter) context).writeString((String) obj);
    }
}
