package app.ads;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Only networkList has a getter. retryCount and timeoutMillis are never read here.
 */
public final class AdConfigResponse {

    @SerializedName("h12i")
    private int retryCount;

    @SerializedName("me6l")
    private int timeoutMillis;

    @SerializedName("w193")
    private List<ConfigEntry> networkList;

    public final List<ConfigEntry> getNetworkList() {
        return this.networkList;
    }

    @Override
    @NotNull
    public final String toString() {
        return "";
    }
}
