/*
 * registerEncoder returns a builder, so registrations for several classes can be chained.
 */
package app.builders;

import app.encoders.ObjectEncoder;

/**
 * A builder that takes an {@link ObjectEncoder} per class.
 */
public interface EncoderBuilder<T extends EncoderBuilder<T>> {
    EncoderBuilder<T> registerEncoder(Class<?> objClass, ObjectEncoder objectEncoder);
}
