/*
 * Any object that reaches this encoder throws, so an unregistered type stops the encode instead of
 * being written as nothing.
 */
package app.json;

import app.encoders.EncodingException;
import app.encoders.ObjectEncoder;

/**
 * The fallback for objects whose class has no encoder: it refuses them with an
 * EncodingException naming the class.
 */
public final class FallbackEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object context) {
        // A null obj throws a NullPointerException here rather than the EncodingException.
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}
