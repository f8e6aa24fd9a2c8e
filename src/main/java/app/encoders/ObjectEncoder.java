/*
 * context is typed Object, so implementers must cast it to reach the writer's methods.
 */
package app.encoders;

import java.io.IOException;

/**
 * Encodes an object as named fields through the {@link ObjectWriter} it is given as context; the
 * caller writes the braces around them.
 */
public interface ObjectEncoder {
    void encode(Object obj, Object context) throws IOException;
}
