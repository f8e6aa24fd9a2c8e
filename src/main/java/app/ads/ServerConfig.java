/*
 * Holds one ad-source configuration entry mapped for Gson, with each field bound to a short JSON
 * key through SerializedName. Getters expose the price, network and source names, bid token and
 * placement. toString returns an empty string, so logging an instance shows none of its fields.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

final public class ServerConfig {
    @SerializedName("n12w") private double price;
    @SerializedName("lrvy") private String networkName;
    @SerializedName("rh8b") private String appId;
    @SerializedName("cn21") private String appKey;
    @SerializedName("b90v") private String adSourceName;
    @SerializedName("f1u6") private String placementId;
    @SerializedName("kd2v") private String bidToken;

    /**
     * The ad source id is the placementId field.
     */
    public final String getAdSourceId() {
        return this.placementId;
    }

    public final String getAdSourceName() {
        return this.adSourceName;
    }

    public final String getBidToken() {
        return this.bidToken;
    }

    public final String getNetworkName() {
        return this.networkName;
    }

    public final double getPrice() {
        return this.price;
    }

    @Override
    @NotNull
    public String toString() {
        return "";
    }
}
