/*
 * A Gson model of the bid answer. Its single payload field is read from the key payload and
 * returned by getPayload, which gives null when that key is missing.
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of POST /dbid: the bids, each keyed by the request id of its item.
 */
public final class BidAnswer {
    @SerializedName("payload")
    private BidPayload payload;

    public BidPayload getPayload() {
        return payload;
    }
}
