/*
 * Each write returns a writer, so an encoder can chain its field writes. Primitives have their own
 * methods for boolean, double, long and int, and writeObject takes any other value.
 */
package app.encoders;

import java.io.IOException;

/**
 * The context an {@link ObjectEncoder} writes named fields to. writeObject encodes the value with
 * the encoders the context was built with.
 */
public interface ObjectWriter {
    ObjectWriter writeBoolean(FieldName field, boolean value) throws IOException;

    ObjectWriter writeDouble(FieldName field, double value) throws IOException;

    ObjectWriter writeLong(FieldName field, long value) throws IOException;

    ObjectWriter writeInt(FieldName field, int value) throws IOException;

    ObjectWriter writeObject(FieldName field, Object value) throws IOException;
}
