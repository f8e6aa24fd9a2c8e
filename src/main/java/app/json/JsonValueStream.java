/*
 * Writes Java values as JSON through an android.util.JsonWriter and serves as the writer that
 * encoders call back into. encodeValue picks a form by runtime type in a fixed order: null,
 * Number, byte arrays as Base64 text, other arrays and Collections as JSON arrays, Maps with
 * String keys as objects, then an exact-class object encoder, an exact-class value encoder, enums,
 * and last the fallback encoder. Object and fallback encoders run between beginObject and
 * endObject and write fields through the writeX(FieldName, ...) methods. Value encoders write one
 * bare value instead.
 */
package app.json;

import android.util.Base64;
import android.util.JsonWriter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.encoders.EncodingException;
import app.encoders.FieldName;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectWriter;
import app.encoders.ValueEncoder;
import app.encoders.ValueWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An abstraction over a {@link JsonWriter}.
 * This is the engine behind the encoding operations.
 */
public final class JsonValueStream implements ObjectWriter, ValueWriter {

    public final HashMap<Class<?>, ValueEncoder> valueEncoders;
    public final HashMap<Class<?>, ObjectEncoder> objectEncoders;
    public final FallbackEncoder defaultEncoder;
    public final JsonWriter jsonWriter;
    public final boolean serializeNulls;
    /**
     * The field is final and set to true, so checkOpen never throws for this stream.
     */
    public final boolean open;

    public JsonValueStream(@NonNull Writer output, @NonNull HashMap<Class<?>, ObjectEncoder> objectEncoders,
                    @NonNull HashMap<Class<?>, ValueEncoder> valueEncoders,
                    FallbackEncoder defaultEncoder,
                    boolean serializeNulls) {
        open = true;
        // JsonWriter writes straight to the caller's Writer; JsonEncoder flushes it after encoding
        // finishes.
        jsonWriter = new JsonWriter(output);
        this.valueEncoders = valueEncoders;
        this.objectEncoders = objectEncoders;
        this.defaultEncoder = defaultEncoder;
        this.serializeNulls = serializeNulls;
    }

    @NonNull
    @Override
    public final ValueWriter writeString(@Nullable String value) throws IOException {
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectWriter writeBoolean(@NonNull FieldName field, boolean value) throws IOException {
        final String name = field.name;
        checkOpen();
        // JsonWriter requires a name to be followed by exactly one value and only allows names
        // inside an object, so these field writers are valid only between the braces that
        // encodeValue opens.
        jsonWriter.name(name);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectWriter writeDouble(@NonNull FieldName field, double value) throws IOException {
        final String name = field.name;
        checkOpen();
        jsonWriter.name(name);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectWriter writeLong(@NonNull FieldName field, long value) throws IOException {
        final String name = field.name;
        checkOpen();
        jsonWriter.name(name);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectWriter writeInt(@NonNull FieldName field, int value) throws IOException {
        final String name = field.name;
        checkOpen();
        jsonWriter.name(name);
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    @Override
    public final ObjectWriter writeObject(@NonNull FieldName field, @Nullable Object value) throws IOException {
        // Unlike the primitive field writers, this goes through writeNamedValue, so a null value
        // is skipped entirely unless serializeNulls is true.
        writeNamedValue(value, field.name);
        return this;
    }

    @NonNull
    @Override
    public final ValueWriter writeBooleanValue(boolean value) throws IOException {
        checkOpen();
        jsonWriter.value(value);
        return this;
    }

    @NonNull
    public final JsonValueStream encodeValue(@Nullable Object obj) throws IOException {
        final JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            // A null top-level value or array element is always written as null; serializeNulls
            // only affects named fields.
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            // Numbers are checked before the encoder tables, so an encoder registered for a Number
            // subclass is never consulted.
            jsonWriter.value((Number) obj);
        } else if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                final byte[] byteArray = (byte[]) obj;
                checkOpen();
                // A byte[] becomes one Base64 string without line breaks rather than an array; for
                // example, bytes {1,2,3} are written as AQID.
                jsonWriter.value(Base64.encodeToString(byteArray, Base64.NO_WRAP));
                return this;
            }
            jsonWriter.beginArray();
            if (obj instanceof int[]) {
                final int[] ints = (int[]) obj;
                for (int i = 0, l = ints.length; i < l; i++) {
                    jsonWriter.value(ints[i]);
                }
            } else if (obj instanceof long[]) {
                final long[] longs = (long[]) obj;
                for (int i = 0, l = longs.length; i < l; i++) {
                    final long longElement = longs[i];
                    checkOpen();
                    jsonWriter.value(longElement);
                }
            } else if (obj instanceof double[]) {
                final double[] doubles = (double[]) obj;
                for (int i = 0, l = doubles.length; i < l; i++) {
                    jsonWriter.value(doubles[i]);
                }
            } else if (obj instanceof boolean[]) {
                final boolean[] booleans = (boolean[]) obj;
                for (int i = 0, l = booleans.length; i < l; i++) {
                    jsonWriter.value(booleans[i]);
                }
            } else if (obj instanceof Number[]) {
                for (Number element : (Number[]) obj) {
                    encodeValue(element);
                }
            } else {
                for (Object element : (Object[]) obj) {
                    encodeValue(element);
                }
            }
            jsonWriter.endArray();
        } else if (obj instanceof Collection) {
            final Collection<?> collection = (Collection<?>) obj;
            jsonWriter.beginArray();
            for (Object element : collection) {
                encodeValue(element);
            }
            jsonWriter.endArray();
        } else if (obj instanceof Map) {
            final Map<?, ?> map = (Map<?, ?>) obj;
            jsonWriter.beginObject();
            // Entries are written in the map's own iteration order, and null values follow the
            // serializeNulls rule in writeNamedValue.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                try {
                    writeNamedValue(entry.getValue(), (String) entry.getKey());
                } catch (ClassCastException e) {
                    Object key = entry.getKey();
                    // A non-String key stops encoding with an EncodingException whose cause is the
                    // ClassCastException.
                    throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                }
            }
            jsonWriter.endObject();
        } else {
            // Lookup uses the exact runtime class, so a subclass of a registered type does not
            // match and falls through to the later branches.
            ObjectEncoder delegateEncoder = objectEncoders.get(obj.getClass());
            if (delegateEncoder != null) {
                jsonWriter.beginObject();
                delegateEncoder.encode(obj, this);
                jsonWriter.endObject();
            } else {
                ValueEncoder valueEncoder = valueEncoders.get(obj.getClass());
                if (valueEncoder != null) {
                    // A value encoder must write exactly one value, because no braces surround it.
                    valueEncoder.encode(obj, this);
                } else if (obj instanceof Enum<?>) {
                    if (obj instanceof EcpmInfo) {
                        // EcpmInfo constants are written as their getNumber result instead of
                        // their name; for example, a constant whose getNumber is 2 is written as
                        // 2.
                        final int number = ((EcpmInfo) obj).getNumber();
                        checkOpen();
                        jsonWriter.value(number);
                        return this;
                    }
                    // Other enums are written by constant name, not by toString.
                    String value = ((Enum) obj).name();
                    checkOpen();
                    jsonWriter.value(value);
                } else {
                    jsonWriter.beginObject();
                    // Any type not matched above goes to the fallback encoder, inside its own pair
                    // of braces.
                    defaultEncoder.encode(obj, this);
                    jsonWriter.endObject();
                }
            }

        }
        return this;
    }

    @NonNull
    public final JsonValueStream writeNamedValue(@Nullable Object value, @NonNull String name) throws IOException {
        // With serializeNulls false, a null value writes neither the name nor a value, so the
        // field is absent; with it true, the name is written followed by null.
        if (!serializeNulls) {
            if (value != null) {
                checkOpen();
                jsonWriter.name(name);
                encodeValue(value);
            }
        } else {
            checkOpen();
            jsonWriter.name(name);
            if (value == null) {
                jsonWriter.nullValue();
            } else {
                encodeValue(value);
            }
        }
        return this;
    }

    public final void checkOpen() throws IOException {
        if (!open)
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }
}
