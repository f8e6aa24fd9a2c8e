package app.ads;

import org.jetbrains.annotations.NotNull;

public final class BidResponse {
    @l3.c_2("rh8b")
    private String requestId;

    @l3.c_2("bidid")
    private String bidId;

    @l3.c_2("cur")
    private String currency;

    @l3.c_2("bid")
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
        // Always returns an empty string, so logging this object shows none of its fields.
        return "";
    }
}
