/*
 * Holds the per-class encoder tables that JsonEncoder passes to JsonValueStream: objectEncoders
 * for types written as JSON objects, and valueEncoders for types written as single values. The
 * constructor preloads value encoders for String, Boolean and Date, and registerEncoder adds
 * object encoders. Each registration removes the class from the other table, so the class stays in
 * only one. Classes found in neither table go to the shared FallbackEncoder.
 */
package app.json;

import androidx.annotation.NonNull;

import app.builders.EncoderBuilder;
import app.encoders.ObjectEncoder;
import app.encoders.ValueEncoder;
import app.encoders.ValueWriter;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A builder for {@link JsonEncoder}.
 */
public final class JsonEncoderBuilder implements EncoderBuilder<JsonEncoderBuilder> {

    public final HashMap<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
    public final HashMap<Class<?>, ValueEncoder> valueEncoders = new HashMap<>();

    public static final FallbackEncoder defaultObjectEncoder = new FallbackEncoder();

    public static final StringEncoder stringEncoder = new StringEncoder();
    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();
    public static final DateEncoder dateEncoder = new DateEncoder();

    public final FallbackEncoder fallbackEncoder = defaultObjectEncoder;
    /**
     * When false, a field whose value is null is left out entirely; see
     * JsonValueStream.writeNamedValue.
     */
    public boolean serializeNulls = false;


    /** A ValueEncoder for encoding {@link java.util.Date} objects into ISO 8601-compatible strings. */
    public static final class DateEncoder implements ValueEncoder {
        public static final SimpleDateFormat format;
        static {
            // The Z is a literal character, not a zone pattern; with UTC set below, epoch
            // millisecond 0 formats as 1970-01-01T00:00:00.000Z.
            final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format = s;
            // Without this line, the literal Z would be printed next to the device's local time.
            s.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(@NonNull Object obj, @NonNull Object valueEncoderContext) throws IOException {
            ((ValueWriter) valueEncoderContext).writeString(format.format((Date) obj));
        }
    }

    public JsonEncoderBuilder() {
        valueEncoders.put(String.class, stringEncoder);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, booleanEncoder);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, dateEncoder);
        objectEncoders.remove(Date.class);
    }

    @NonNull
    public final EncoderBuilder registerEncoder(@NonNull Class objClass, @NonNull ObjectEncoder objectEncoder) {
        objectEncoders.put(objClass, objectEncoder);
        // Removing the class from valueEncoders keeps each class in one table only.
        valueEncoders.remove(objClass);
        return this;
    }

}
