package app.ads;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of POST /dbid: the bids, each keyed by the request id of its item.
 */
public final class AdResponse {
    @SerializedName("payload")
    private AdConfigResponse payload;

    public AdConfigResponse getPayload() {
        return payload;
    }
}
