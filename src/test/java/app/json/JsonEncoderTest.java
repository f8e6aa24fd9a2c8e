/*
 * Pins the exact JSON that JsonEncoder produces for the example's Report, once with nulls dropped
 * and once with nulls written. It also checks the two failures: a value whose class has no
 * encoder, and a map whose keys are not strings.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.encoders.EncodingException;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonEncoderTest {
    /**
     * Both expected strings share this part because the placements hold no nulls. tier appears as
     * its number and format as its name.
     */
    private static final String PLACEMENTS = "\"placements\":[{\"unitId\":\"unit-a\",\"format\":\"BANNER\",\"tier\":1,"
            + "\"floor\":0.25},{\"unitId\":\"unit-b\",\"format\":\"REWARDED\",\"tier\":2,\"floor\":12.0}]";

    @Test
    public void encodesAnObjectGraphWithNullsWrittenOrLeftOut() {
        JsonEncoderBuilder builder = JsonEncoderExample.builder();
        assertEquals("{\"appId\":\"app-1\",\"test\":true,\"version\":7,\"sequence\":1700000000000,"
                        + "\"created\":\"1970-01-01T00:00:00.000Z\",\"signature\":\"AQID\"," + PLACEMENTS + ","
                        + "\"extras\":{\"levels\":[1,2,3],\"country\":\"US\",\"ratio\":0.5,\"sound\":true}}",
                new JsonEncoder(builder).encode(JsonEncoderExample.report()));

        // With nulls written, label appears as null in its field position and referrer as the last
        // extras entry. Nothing else changes.
        builder.serializeNulls = true;
        assertEquals("{\"appId\":\"app-1\",\"label\":null,\"test\":true,\"version\":7,\"sequence\":1700000000000,"
                        + "\"created\":\"1970-01-01T00:00:00.000Z\",\"signature\":\"AQID\"," + PLACEMENTS + ","
                        + "\"extras\":{\"levels\":[1,2,3],\"country\":\"US\",\"ratio\":0.5,\"sound\":true,\"referrer\":null}}",
                new JsonEncoder(builder).encode(JsonEncoderExample.report()));
    }

    @Test
    public void failsOnAnObjectWithNoEncoderOrAMapWithoutStringKeys() {
        JsonEncoder encoder = new JsonEncoder(JsonEncoderExample.builder());
        EncodingException noEncoder = assertThrows(EncodingException.class,
                () -> encoder.encode(Collections.singletonList(new StringBuilder("x"))));
        // The message is passed as the assertion text so a failure shows it. Only its ending is
        // pinned.
        assertTrue(noEncoder.getMessage(), noEncoder.getMessage().endsWith("java.lang.StringBuilder"));

        Map<Integer, String> map = Collections.singletonMap(1, "one");
        EncodingException badKey = assertThrows(EncodingException.class, () -> encoder.encode(map));
        // An Integer key cannot be cast to String, and the encoder is expected to wrap that
        // ClassCastException as the cause.
        assertTrue(badKey.getCause() instanceof ClassCastException);
    }
}
