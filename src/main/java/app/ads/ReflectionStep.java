/*
 * Gson fills the three private fields from a step's kind, value and type keys. Only read accessors
 * exist, so no setter changes a step after parsing. A key absent from the JSON leaves its field
 * null.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

/**
 * One step of a reflection path from the config: read a field by type or by name, or call a
 * method (kind FIELD_TYPE, FIELD_NAME or METHOD).
 */
public final class ReflectionStep {
    @SerializedName("kind")
    private String kind;

    @SerializedName("value")
    private String value;

    @SerializedName("type")
    private String typeName;

    public String kind() {
        return kind;
    }

    public String value() {
        return value;
    }

    public String typeName() {
        return typeName;
    }
}
