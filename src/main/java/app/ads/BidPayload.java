/*
 * A Gson model of the payload inside BidAnswer. The bid list under key w193 is returned by getBids
 * and is null when the key is absent, and toString always returns an empty string.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Only bids has a getter. retryCount and timeoutMillis are never read here.
 */
public final class BidPayload {

    @SerializedName("h12i")
    private int retryCount;

    @SerializedName("me6l")
    private int timeoutMillis;

    @SerializedName("w193")
    private List<BidEntry> bids;

    public final List<BidEntry> getBids() {
        return this.bids;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
