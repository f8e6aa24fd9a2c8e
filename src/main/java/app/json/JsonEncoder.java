/*
 * Turns an object into JSON text. It builds a JsonValueStream over a StringWriter using the
 * builder's encoder maps, fallback encoder and null setting, then encodes the object and flushes
 * the writer.
 */
package app.json;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.StringWriter;

/**
 * A class capable of turning {@link Object} into a {@link String} containing JSON.
 */
public final class JsonEncoder {
    public final JsonEncoderBuilder builder;

    public JsonEncoder(JsonEncoderBuilder builder) {
        this.builder = builder;
    }

    public final String encode(@NonNull Object obj) {
        final StringWriter stringWriter = new StringWriter();
        try {
            final JsonValueStream jsonWriter = new JsonValueStream(
                    stringWriter,
                    builder.objectEncoders,
                    builder.valueEncoders,
                    builder.fallbackEncoder,
                    builder.serializeNulls);
            jsonWriter.encodeValue(obj);
            jsonWriter.checkOpen();

            jsonWriter.jsonWriter.flush();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

}
