/*
 * Shows how a caller sets up JsonEncoderBuilder. Two ObjectEncoder lambdas write Report and
 * Placement field by field through ObjectWriter, and builder() registers one per class. report()
 * builds a graph holding a date, bytes, enums, a list and a map with a null value. run encodes it
 * with serializeNulls off and then on, using one builder changed between the two encoders. It
 * finally encodes a list holding a plain Object and prints the EncodingException.
 */
package app.json;

import android.app.Application;

import app.encoders.EncodingException;
import app.encoders.FieldName;
import app.encoders.ObjectEncoder;
import app.encoders.ObjectWriter;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Does a caller's part for app.json: registers an encoder per model class, encodes an object
 * graph with nulls left out and with nulls written, then an object with no encoder.
 * Run: mvn -B test -Dtest=JsonEncoderExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsonEncoderExample {
    /**
     * getNumber gives LOW 1 and HIGH 2 (ordinal + 1). The expected JSON in the tests shows tier as
     * these numbers, while Format, a plain enum, appears by name.
     */
    public enum Tier implements EcpmInfo {
        LOW, HIGH;

        @Override
        public int getNumber() {
            return ordinal() + 1;
        }
    }

    public enum Format { BANNER, REWARDED }

    public static final class Placement {
        final String unitId;
        final Format format;
        final Tier tier;
        final double floor;

        public Placement(String unitId, Format format, Tier tier, double floor) {
            this.unitId = unitId;
            this.format = format;
            this.tier = tier;
            this.floor = floor;
        }
    }

    public static final class Report {
        final String appId;
        final String label;
        final boolean test;
        final int version;
        final long sequence;
        final Date created;
        final byte[] signature;
        final List<Placement> placements;
        final Map<String, Object> extras;

        public Report(String appId, String label, boolean test, int version, long sequence, Date created,
                      byte[] signature, List<Placement> placements, Map<String, Object> extras) {
            this.appId = appId;
            this.label = label;
            this.test = test;
            this.version = version;
            this.sequence = sequence;
            this.created = created;
            this.signature = signature;
            this.placements = placements;
            this.extras = extras;
        }
    }

    /**
     * The context is cast to ObjectWriter for its chained write calls. The field order here is the
     * key order in the output. label may be null and is written or dropped according to
     * serializeNulls.
     */
    static final ObjectEncoder REPORT_ENCODER = (obj, context) -> {
        Report report = (Report) obj;
        ((ObjectWriter) context)
                .writeObject(new FieldName("appId"), report.appId)
                .writeObject(new FieldName("label"), report.label)
                .writeBoolean(new FieldName("test"), report.test)
                .writeInt(new FieldName("version"), report.version)
                .writeLong(new FieldName("sequence"), report.sequence)
                .writeObject(new FieldName("created"), report.created)
                .writeObject(new FieldName("signature"), report.signature)
                .writeObject(new FieldName("placements"), report.placements)
                .writeObject(new FieldName("extras"), report.extras);
    };

    /**
     * floor goes through writeDouble, and the tests expect 12.0 to appear as 12.0 rather than 12.
     */
    static final ObjectEncoder PLACEMENT_ENCODER = (obj, context) -> {
        Placement placement = (Placement) obj;
        ((ObjectWriter) context)
                .writeObject(new FieldName("unitId"), placement.unitId)
                .writeObject(new FieldName("format"), placement.format)
                .writeObject(new FieldName("tier"), placement.tier)
                .writeDouble(new FieldName("floor"), placement.floor);
    };

    /** The builder a caller sets up: one encoder per model class. */
    static JsonEncoderBuilder builder() {
        JsonEncoderBuilder builder = new JsonEncoderBuilder();
        builder.registerEncoder(Report.class, REPORT_ENCODER);
        builder.registerEncoder(Placement.class, PLACEMENT_ENCODER);
        return builder;
    }

    static Report report() {
        // LinkedHashMap keeps insertion order, which the expected extras object relies on. The
        // null referrer shows that map values follow serializeNulls too.
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("levels", new int[] {1, 2, 3});
        extras.put("country", "US");
        extras.put("ratio", 0.5);
        extras.put("sound", Boolean.TRUE);
        extras.put("referrer", null);
        // label is null, Date(0) is the epoch, and the tests expect the bytes 1, 2, 3 to come out
        // as the Base64 text AQID.
        return new Report("app-1", null, true, 7, 1_700_000_000_000L, new Date(0), new byte[] {1, 2, 3},
                Arrays.asList(new Placement("unit-a", Format.BANNER, Tier.LOW, 0.25),
                        new Placement("unit-b", Format.REWARDED, Tier.HIGH, 12.0)),
                extras);
    }

    @Test
    public void run() {
        JsonEncoderBuilder builder = builder();
        System.out.println("Nulls left out: " + new JsonEncoder(builder).encode(report()));
        // The flag is set on the same builder before the second encoder is made from it.
        builder.serializeNulls = true;
        System.out.println("Nulls written: " + new JsonEncoder(builder).encode(report()));
        try {
            // "ok" precedes an Object with no registered encoder. The tests expect the exception
            // message to end with that value's class name.
            new JsonEncoder(builder).encode(Arrays.asList("ok", new Object()));
        } catch (EncodingException e) {
            System.out.println("No encoder: " + e.getMessage());
        }
    }
}
