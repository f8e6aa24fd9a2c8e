/*
 * Holds remote ad settings that Gson fills through the serialized keys. The segment list, name and
 * timestamp can also be set in code. level can only be read.
 */
package app.ads;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class ConfigData {

    @SerializedName("sgmh")
    private List<Integer> segments = null;

    /**
     * level is final and has no setter, so deserialization is its only source here and it stays
     * null when the key is absent.
     */
    @SerializedName("minl")
    private final Integer level = null;

    @SerializedName("b9yf")
    private String name = null;

    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("bbb1")
    private long timestamp = 0;

    public final List<Integer> getSegments() {
        return this.segments;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSegments(List<Integer> segments) {
        this.segments = segments;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
