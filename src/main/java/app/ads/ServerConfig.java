package app.ads;

import org.jetbrains.annotations.NotNull;

final public class ServerConfig {
    @l3.c_2("n12w") private double price;
    @l3.c_2("lrvy") private String networkName;
    @l3.c_2("rh8b") private String appId;
    @l3.c_2("cn21") private String appKey;
    @l3.c_2("b90v") private String adSourceName;
    @l3.c_2("f1u6") private String placementId;
    @l3.c_2("kd2v") private String bidToken;

    /**
     * The source id is the placement id; there is no separate field.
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
        // Always empty, so logging an instance shows none of its fields.
        return "";
    }
}
