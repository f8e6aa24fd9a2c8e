/*
 * Gson model of a bid response in which JSON keys map onto the fields. Only the bid and the
 * currency have getters.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class BidResponse {
    @SerializedName("rh8b")
    private String requestId;

    @SerializedName("bidid")
    private String bidId;

    @SerializedName("cur")
    private String currency;

    @SerializedName("bid")
    private ServerConfig bid;

    public final ServerConfig getBid() {
        return bid;
    }

    public final String getCurrency() {
        return currency;
    }

    @Override
    @NotNull
    public final String toString() {
        // Always the empty string, whatever the fields hold.
        return "";
    }
}
